/*
 * String tags for the kinds of content item: display elements (tile, image, three text styles),
 * contact actions (phone, email, website, map), a generic settings switch, and poll types.
 */
package org.cylalio.vdmabeacons.domain.model.content;

public class ContentType {

    public static final String TILE = "tile";
    public static final String IMAGE = "image";
    public static final String TEXT_HEADLINE = "text-headline";
    public static final String TEXT_TEASER = "text-teaser";
    public static final String TEXT_CONTINOUS = "text-continous";
    public static final String CONTACT_PHONE = "contact-phone";
    public static final String CONTACT_EMAIL = "contact-email";
    public static final String CONTACT_WEBSITE = "contact-website";
    public static final String CONTACT_MAP = "contact-map";
    public static final String SETTINGS_SWITCH = "settingsSwitch-generic";
    /**
     * Three public poll kinds come first, followed by five poll-intern tags for a question, single
     * and multi options, a text input and a submit button.
     */
    public static final String POLL_TEXT = "poll-text";
    public static final String POLL_MULTIPLE_CHOICE_SINGLE_SELECT = "poll-multipleChoice-singleSelect";
    public static final String POLL_MULTIPLE_CHOICE_MULTI_SELECT = "poll-multipleChoice-multiSelect";
    public static final String POLL_INTERNAL__QUESTION = "poll-intern-question";
    public static final String POLL_INTERNAL__SINGLE_OPTION = "poll-intern-single-option";
    public static final String POLL_INTERNAL__MULTI_OPTION = "poll-intern-multi-option";
    public static final String POLL_INTERNAL__TEXT_INPUT = "poll-intern-input";
    public static final String POLL_INTERNAL__SUBMIT_BUTTON = "poll-intern-submit";

}
