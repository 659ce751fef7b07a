/*
 * Request body for a poll answer, built from a PollState, with any unanswered part left null.
 */
package org.cylalio.vdmabeacons.domain.model.poll;

import java.util.List;

public class PollRequest {
    private int pollID;
    private String answerText;
    private List<Integer> answerIDs;

    /**
     * answerText is set only when the input is non-blank, so "  " trims to empty and stays null.
     * answerIDs is set only for a non-empty selection, and then it refers to the same list, not a
     * copy.
     */
    public PollRequest(PollState pollState) {
        this.pollID = pollState.id;
        if (pollState.inputText != null) {
            String answerText = pollState.inputText.get();
            if (answerText != null && !answerText.trim().isEmpty())
                this.answerText = answerText;
        }
        if (pollState.selectedItems != null && pollState.selectedItems.size() > 0)
            this.answerIDs = pollState.selectedItems;
    }

    public int getPollID() {
        return pollID;
    }

    public void setPollID(int pollID) {
        this.pollID = pollID;
    }

    public String getAnswerText() {
        return answerText;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public List<Integer> getAnswerIDs() {
        return answerIDs;
    }

    public void setAnswerIDs(List<Integer> answerIDs) {
        this.answerIDs = answerIDs;
    }
}
