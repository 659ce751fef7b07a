/*
 * Shows one media image from the app data in a pan-and-zoom view. onCreate reads the media id from
 * the arguments, looks up its URL in the DataStore's app data and keeps the URL's last path
 * segment as the file name for screen tracking. onCreateView sets up the
 * SubsamplingScaleImageView, shows the progress bar and asks Glide to download the URL to a local
 * file. The file target passes that file's path to the view, and the view's event listener hides
 * the progress bar once the image loads or any error occurs. onDestroy recycles the view and nulls
 * the field, and the download target checks that field before using it.
 */
package org.cylalio.vdmabeacons.pages;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

import org.cylalio.vdmabeacons.R;
import org.cylalio.vdmabeacons.domain.model.AppData;
import org.cylalio.vdmabeacons.domain.repository.DataStore;
import org.cylalio.vdmabeacons.internal.base.BaseFragment;

public class ImageFragment extends BaseFragment {
    private static final String TAG = "ImageFragment";

    public static String ARGUMENT_KEY_MEDIA_ID = "mediaId";
    private SubsamplingScaleImageView subsamplingScaleImageView;

    private String mediaId;
    private String mediaFileName;
    private String mediaUrl;

    private View progressbar;

    /**
     * Puts the id into the arguments bundle. onCreate throws when the bundle lacks it, so pages
     * should be built here rather than with the bare constructor.
     */
    public static ImageFragment newInstance(String mediaId){
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString(ARGUMENT_KEY_MEDIA_ID, mediaId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getScreenTrackingName() {
        // Returns null until onCreate has found a URL. For example, a URL ending in
        // "/files/plan.jpg" gives a tracking name formatted with "plan.jpg".
        return mediaFileName!=null ? getString(R.string.tracking_screen_image, mediaFileName) : null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(ARGUMENT_KEY_MEDIA_ID)){
            mediaId = arguments.getString(ARGUMENT_KEY_MEDIA_ID);
        } else {
            // Fails at creation instead of later showing a page that has nothing to load.
            throw new RuntimeException("No ARGUMENT_KEY_MEDIA_ID");
        }
        // When there is no app data or the id has no URL, mediaUrl and mediaFileName stay null,
        // and the tracking name is then null too.
        AppData appData = DataStore.getInstance().getAppData();
        if (appData!=null) {
            mediaUrl = appData.getMedia().getMediaUrl(mediaId);
            if (mediaUrl!=null) {
                Uri uri = Uri.parse(mediaUrl);
                mediaFileName = uri.getLastPathSegment();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_image, container, false);
        subsamplingScaleImageView = (SubsamplingScaleImageView)rootView.findViewById(R.id.subsampling_imageview);
        progressbar = rootView.findViewById(R.id.pdf_progressbar);
        if (subsamplingScaleImageView!=null) {
            // Double-tap zooms until the image is shown at 200 dpi. Tiles are decoded at no less
            // than 160 dpi, which limits memory on large images.
            subsamplingScaleImageView.setDoubleTapZoomDpi(200);
            subsamplingScaleImageView.setMinimumTileDpi(160);
            subsamplingScaleImageView.setOnImageEventListener(onImageEventListener);

            // Made visible before the load starts. Each listener callback except onReady hides it
            // again.
            progressbar.setVisibility(View.VISIBLE);
            try {
                Log.i(TAG, "onCreateView: load image:"+mediaUrl);
                // downloadOnly delivers a File rather than a decoded bitmap, so the subsampling
                // view can decode tiles from the file itself.
                Glide.with(getContext()).load(mediaUrl).downloadOnly(imageViewTarget);
            } catch (Exception e){
                Log.e(TAG, "onCreateView: could not load image", e);
                // Failures thrown while the request is being set up take the same error path as
                // failures reported later by Glide.
                onImageEventListener.onImageLoadError(new RuntimeException());
            }
        }
        return rootView;
    }

    /**
     * onReady does nothing, so the progress bar stays up until the full image loads or an error
     * arrives.
     */
    private final SubsamplingScaleImageView.OnImageEventListener onImageEventListener = new SubsamplingScaleImageView.OnImageEventListener(){

        @Override
        public void onReady() {
        }

        @Override
        public void onImageLoaded() {
            hideProgressbar();
        }

        @Override
        public void onPreviewLoadError(Exception e) {
            hideProgressbar();
        }

        @Override
        public void onImageLoadError(Exception e) {
            hideProgressbar();
            // the download may fail after the user has left the page
            if (getActivity() != null) {
                Toast.makeText(getActivity(), R.string.error_failed_load_pdf, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onTileLoadError(Exception e) {
            hideProgressbar();
        }
    };


    /**
     * onLoadStarted is empty because onCreateView has already shown the progress bar.
     */
    private final Target<File> imageViewTarget = new SimpleTarget<File>() {
        @Override
        public void onLoadStarted(Drawable placeholder) {
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            // The listener ignores the exception argument and only hides the progress bar and
            // shows the toast while the page is attached.
            onImageEventListener.onImageLoadError(new RuntimeException());
        }

        @Override
        public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
            // the view may already be recycled if the download finishes after onDestroy
            if (subsamplingScaleImageView != null) {
                // Hands over a local file path, so the view reads the image from disk and does not
                // fetch it again.
                subsamplingScaleImageView.setImage(ImageSource.uri(resource.getAbsolutePath()));
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subsamplingScaleImageView != null){
            // Releases the view's decoded bitmaps. Nulling the field makes a download that
            // finishes late skip setImage.
            subsamplingScaleImageView.recycle();
            subsamplingScaleImageView = null;
        }
    }

    private void hideProgressbar() {
        // Null-checked so that an error callback is a no-op for the progress bar when the layout
        // provides no such view.
        if (progressbar!=null){
            progressbar.setVisibility(View.GONE);
        }
    }
}
