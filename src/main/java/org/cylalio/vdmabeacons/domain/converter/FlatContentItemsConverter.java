/*
 * Expands a list of content items so that each poll becomes a run of separate items: a question
 * item, then one item per text field or answer option, then a submit item, all carrying the source
 * poll's ID. Items of any other type pass through unchanged, and the input order is kept.
 * flatItems walks the list and picks a helper by type. The two flat helpers append to the shared
 * output list, and the create helpers build the question and submit items that both poll shapes
 * share.
 */
package org.cylalio.vdmabeacons.domain.converter;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.cylalio.vdmabeacons.domain.model.content.Answer;
import org.cylalio.vdmabeacons.domain.model.content.ContentItem;
import org.cylalio.vdmabeacons.domain.model.content.ContentType;

/**
 * Converts poll-text and poll-multiple-choice items into single poll items (poll-intern.* items)
 */
public class FlatContentItemsConverter {

    /**
     * Returns a new list and leaves the input unchanged. A text poll becomes three items and a
     * multiple-choice poll with n answers becomes n + 2. So [text poll, other item, 3-answer poll]
     * yields 3 + 1 + 5 = 9 items.
     */
    public static List<ContentItem> flatItems(List<ContentItem> contentItems) {
        List<ContentItem> flatContentItems = new ArrayList<>();

        for(int i = 0; i < contentItems.size(); i++) {
            ContentItem contentItem = contentItems.get(i);
            switch(contentItem.getType()){
                case ContentType.POLL_TEXT:
                    flatPollTextItem(flatContentItems, contentItem);
                    break;
                case ContentType.POLL_MULTIPLE_CHOICE_MULTI_SELECT:
                    flatPollMultipleChoice(flatContentItems, contentItem, true);
                    break;
                case ContentType.POLL_MULTIPLE_CHOICE_SINGLE_SELECT:
                    flatPollMultipleChoice(flatContentItems, contentItem, false);
                    break;
                default:
                    flatContentItems.add(contentItem);
                    break;
            }
        }

        return flatContentItems;
    }

    /**
     * The boolean chooses only the type of the per-answer items; the question and submit items are
     * the same in both selection modes.
     */
    private static void flatPollMultipleChoice(
            List<ContentItem> flatContentItems,
            ContentItem contentItem,
            boolean muiltiSelect) {
        String contentType;
        if(muiltiSelect) {
            contentType = ContentType.POLL_INTERNAL__MULTI_OPTION;
        }
        else {
            contentType = ContentType.POLL_INTERNAL__SINGLE_OPTION;
        }

        // The question is appended first so the answer items follow it, and the submit item is
        // appended after the loop to close the run.
        flatContentItems.add(createQuestionContentItem(contentItem));

        // getAnswers must return an array; an empty one leaves just the question and submit items.
        Answer[] answers = contentItem.getAnswers();
        for(int i = 0; i < answers.length; i++) {
            Answer answer = answers[i];
            ContentItem answerContentItem = new ContentItem();
            answerContentItem.setType(contentType);
            answerContentItem.setPollID(contentItem.getPollID());
            // Each option item holds a one-element array with its own answer, and the poll ID ties
            // it to the question and submit items of the same poll.
            answerContentItem.setAnswers(new Answer[] {answer });
            flatContentItems.add(answerContentItem);
        }

        flatContentItems.add(createSubmitContentItem(contentItem));
    }

    private static void flatPollTextItem(List<ContentItem> flatContentItems, ContentItem contentItem) {
        flatContentItems.add(createQuestionContentItem(contentItem));

        // The input item carries only the poll ID and its type, with no question or answers.
        ContentItem inputContentItem = new ContentItem();
        inputContentItem.setPollID(contentItem.getPollID());
        inputContentItem.setType(ContentType.POLL_INTERNAL__TEXT_INPUT);
        flatContentItems.add(inputContentItem);

        flatContentItems.add(createSubmitContentItem(contentItem));
    }

    /**
     * Copies only the poll ID and the question text from the source poll.
     */
    @NonNull
    private static ContentItem createQuestionContentItem(ContentItem contentItem) {
        ContentItem questionContentItem = new ContentItem();
        questionContentItem.setPollID(contentItem.getPollID());
        questionContentItem.setType(ContentType.POLL_INTERNAL__QUESTION);
        questionContentItem.setQuestion(contentItem.getQuestion());
        return questionContentItem;
    }

    /**
     * Copies the poll ID plus the source's submit and onSuccess values; question and answers stay
     * unset.
     */
    @NonNull
    private static ContentItem createSubmitContentItem(ContentItem contentItem) {
        ContentItem submitContentItem = new ContentItem();
        submitContentItem.setPollID(contentItem.getPollID());
        submitContentItem.setType(ContentType.POLL_INTERNAL__SUBMIT_BUTTON);
        submitContentItem.setSubmit(contentItem.getSubmit());
        submitContentItem.setOnSuccess(contentItem.getOnSuccess());
        return submitContentItem;
    }
}
