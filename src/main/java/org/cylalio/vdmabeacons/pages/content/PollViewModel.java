/*
 * Holds one PollState per poll id, shared by the activity's content fragments. States are made on
 * first request, from the stored poll if the repository has one. submitPoll stores a valid state
 * and schedules its submit job once.
 */
package org.cylalio.vdmabeacons.pages.content;

import android.arch.lifecycle.ViewModel;
import android.util.SparseArray;

import org.cylalio.vdmabeacons.domain.model.poll.Poll;
import org.cylalio.vdmabeacons.domain.model.poll.PollState;
import org.cylalio.vdmabeacons.domain.repository.PollRepository;
import org.cylalio.vdmabeacons.job.PollJob;

public class PollViewModel extends ViewModel {
	final SparseArray<PollState> pollStateSparseArray = new SparseArray<>();

	protected PollRepository pollRepository;

	/**
	 * On a cache miss the repository is queried, so setPollRepository must have been called first.
	 * Callbacks and enabled flags are refreshed on every call, cache hits included.
	 */
	public PollState getPollState(int pollID) {
		PollState pollState = pollStateSparseArray.get(pollID);
		if (pollState == null) {
			Poll submittedPoll = pollRepository.getPollById(pollID);
			if (submittedPoll != null) {
				pollState = PollState.from(submittedPoll);
			} else {
				pollState = new PollState(pollID);
			}
			pollStateSparseArray.put(pollID, pollState);
		}
		pollState.registerCallbacks();
		pollState.invalidateEnabledFlags();

		return pollState;
	}

	/**
	 * Stores the current PollState and creates a job to submit it.
	 * If the PollState is already submitted or invalid no submission will happen.
	 */
	public void submitPoll(PollState pollState) {
		// submitted is set before storing, so the stored poll records it and later calls for the
		// same state do nothing.
		if (pollState.valid.get() && !pollState.submitted.get()) {
			pollState.submitted.set(true);
			store(pollState);
			createSubmitJob(pollState);
		}
	}

	public void store(PollState pollState) {
		if (pollRepository != null) {
			pollRepository.storePoll(Poll.from(pollState));
		}
	}

	private void createSubmitJob(PollState pollState) {
		PollJob.createJob(pollState);
	}

	public void setPollRepository(PollRepository pollRepository) {
		this.pollRepository = pollRepository;
	}
}
