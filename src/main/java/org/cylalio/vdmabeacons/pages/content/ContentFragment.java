/*
 * Shows the content items of one page as a vertical list. newInstance puts the page id into the
 * arguments. onCreate reads the id back and loads the page's content from the repository as a flat
 * list. onActivityCreated gets the activity-wide PollViewModel, gives it the injected
 * PollRepository and builds the adapter from that list. onDataUpdate reloads the list and hands it
 * to the adapter while one exists. Link clicks on items go through contentClickListener to the
 * LinkController.
 */
package org.cylalio.vdmabeacons.pages.content;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.ralnelin.applinks.LinkController;

import java.util.List;

import javax.inject.Inject;

import org.cylalio.vdmabeacons.R;
import org.cylalio.vdmabeacons.domain.converter.FlatContentItemsConverter;
import org.cylalio.vdmabeacons.domain.model.content.ContentItem;
import org.cylalio.vdmabeacons.domain.model.content.ContentType;
import org.cylalio.vdmabeacons.domain.repository.ContentRepository;
import org.cylalio.vdmabeacons.domain.repository.PollRepository;
import org.cylalio.vdmabeacons.internal.base.BaseFragment;

public class ContentFragment extends BaseFragment {
	private static final String TAG = ContentFragment.class.getSimpleName();


	public static String ARGUMENT_KEY_PAGE_ID = "page_id";

	@Inject
	protected ContentRepository contentRepository;

	@Inject
	protected LinkController linkController;

	@Inject
	protected PollRepository pollRepository;
	protected PollViewModel pollViewModel;

	private String pageId;

	private ContentAdapter contentAdapter;
	private RecyclerView recyclerView;
	private LinearLayoutManager linearLayoutManager;
	private List<ContentItem> contentItemList;

	public static ContentFragment newInstance(String pageId) {
		ContentFragment fragment = new ContentFragment();

		Bundle args = new Bundle();
		args.putString(ARGUMENT_KEY_PAGE_ID, pageId);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * The name is built only when the first item is a headline with text, so a null or empty list
	 * or a non-headline first item gives null. For example, a first headline "Welcome" gives
	 * tracking_screen_content formatted with "Welcome".
	 */
	@Override
	protected String getScreenTrackingName() {
		String screenTrackingText = null;

		if (contentItemList != null && contentItemList.size() > 0) {
			ContentItem firstContentItem = contentItemList.get(0);
			if (ContentType.TEXT_HEADLINE.equals(firstContentItem.getType()) && firstContentItem.getText() != null) {
				screenTrackingText = getString(R.string.tracking_screen_content, firstContentItem.getText());
			}
		}

		return screenTrackingText;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle arguments = getArguments();
		// Without arguments or without the page id key, creation fails, so the fragment has to be
		// made through newInstance or given that key.
		if (arguments == null || !arguments.containsKey(ARGUMENT_KEY_PAGE_ID)) {
			throw new RuntimeException("No PageId");
		}

		pageId = arguments.getString(ARGUMENT_KEY_PAGE_ID);

		loadContent();
	}

	/**
	 * Any exception from the repository or the converter is only logged, and contentItemList then
	 * keeps its previous value, which is null on the first load.
	 */
	private void loadContent() {
		try {
			contentItemList = FlatContentItemsConverter.flatItems(contentRepository.getContent(pageId));
		} catch (Exception ioe) {
			Log.e(TAG, Log.getStackTraceString(ioe));
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_content, container, false);
		recyclerView = rootView.findViewById(R.id.content_recyclerview);

		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The ViewModel is scoped to the activity, so content fragments in one activity share the
		// same poll states. The repository is passed in here because the ViewModel is built
		// without it.
		pollViewModel = ViewModelProviders.of(getActivity()).get(PollViewModel.class);
		pollViewModel.setPollRepository(pollRepository);
		initRecyclerView();
	}

	private void initRecyclerView() {
		linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(linearLayoutManager);

		// The adapter gets the list loaded in onCreate, or a later reload if onDataUpdate ran
		// before this.
		contentAdapter = new ContentAdapter(contentItemList);
		contentAdapter.setPollViewModel(pollViewModel);
		contentAdapter.setContentClickListener(contentClickListener);

		recyclerView.setAdapter(contentAdapter);
	}

	private final ContentAdapter.ContentClickListener contentClickListener = new ContentAdapter.ContentClickListener() {
		@Override
		public void onContentLink(ContentItem contentItem) {
			if (contentItem != null) {
				// A click is dropped unless the item, its link and the controller are all present.
				if (contentItem.getLink() != null && linkController != null) {
					linkController.open(contentItem.getLink());
				}
			}
		}
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// The adapter is dropped together with the view. An onDataUpdate after this only reloads
		// the list, and the next initRecyclerView builds a new adapter from it.
		if (contentAdapter != null) {
			contentAdapter.setContentClickListener(null);
			contentAdapter = null;
		}
	}

	@Override
	protected void onDataUpdate() {
		super.onDataUpdate();
		Log.d(TAG, "onDataUpdate() called");
		loadContent();
		if (contentAdapter != null) {
			contentAdapter.setContentItemList(contentItemList);
		}
	}
}
