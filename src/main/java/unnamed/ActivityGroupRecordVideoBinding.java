/*
 * Binds the views of the group video recording layout to typed fields. inflate inflates the layout
 * with no parent, then looks up each required child by ID in a fixed order. Before each lookup it
 * stores that ID in i, so when a lookup returns null the nested checks fall through and the thrown
 * exception names the first missing view. Three guidelines are required and checked, but they are
 * not kept as fields. The root view is cast to ConstraintLayout to build the binding.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.common.ui.AspectLayout;
import com.telvomex.garage.touch.common.ui.CheckableFloatingActionButton;
import com.telvomex.garage.touch.conversation.widget.RecorderButton;
import com.telvomex.garage.touch.widget.NoInternetConnectedView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Each field is final and set once by the constructor; inflate passes only views it has already
 * checked for null.
 */
public final class ActivityGroupRecordVideoBinding {
    public final ConstraintLayout rootView;
    public final CheckableFloatingActionButton locationToggle;
    public final NoInternetConnectedView noInternetView;
    public final RecorderButton recordButton;
    public final FloatingActionButton retakeButton;
    public final Toolbar toolbar;
    public final TextView userMessage;
    public final AspectLayout videoContainer;

    public ActivityGroupRecordVideoBinding(ConstraintLayout rootView,
                                           CheckableFloatingActionButton locationToggle, NoInternetConnectedView noInternetView,
                                           RecorderButton recordButton, FloatingActionButton retakeButton, Toolbar toolbar, TextView userMessage,
                                           AspectLayout videoContainer) {
        this.rootView = rootView;
        this.locationToggle = locationToggle;
        this.noInternetView = noInternetView;
        this.recordButton = recordButton;
        this.retakeButton = retakeButton;
        this.toolbar = toolbar;
        this.userMessage = userMessage;
        this.videoContainer = videoContainer;
    }

    /**
     * The layout is inflated with a null parent and attachToRoot false, so the caller must attach
     * rootView to a window or parent itself.
     */
    public static ActivityGroupRecordVideoBinding inflate(LayoutInflater mender) {
        View rootView = mender.inflate(R.layout.activity_group_record_video, null, false);
        // i always holds the ID of the view being looked up. For example, if record_button is
        // absent, i equals R.id.record_button when the nested ifs fall through to the throw below.
        int i = R.id.guideline_recorder_top;
        // The guideline is not stored in the binding, but a missing one still makes inflate throw.
        final Guideline guidelineRecorderTop = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_recorder_top);
        if (guidelineRecorderTop != null) {
            i = R.id.location_toggle;
            final CheckableFloatingActionButton locationToggle = (CheckableFloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.location_toggle);
            if (locationToggle != null) {
                i = R.id.no_internet_connection_view;
                final NoInternetConnectedView noInternetConnectedView =
                        (NoInternetConnectedView) ViewBindings.findChildViewById(rootView, R.id.no_internet_connection_view);
                if (noInternetConnectedView != null) {
                    i = R.id.record_button;
                    final RecorderButton recordButton = (RecorderButton) ViewBindings.findChildViewById(rootView, R.id.record_button);
                    if (recordButton != null) {
                        i = R.id.retake_button;
                        final FloatingActionButton retakeButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.retake_button);
                        if (retakeButton != null) {
                            i = R.id.small_buttons_bottom_guideline;
                            final Guideline smallButtonsBottomGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.small_buttons_bottom_guideline);
                            if (smallButtonsBottomGuideline != null) {
                                i = R.id.small_buttons_top_guideline;
                                final Guideline smallButtonsTopGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.small_buttons_top_guideline);
                                if (smallButtonsTopGuideline != null) {
                                    i = R.id.toolbar;
                                    final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                    if (toolbar != null) {
                                        i = R.id.user_msg;
                                        final TextView userMsg = (TextView) ViewBindings.findChildViewById(rootView, R.id.user_msg);
                                        if (userMsg != null) {
                                            i = R.id.video_container;
                                            final AspectLayout videoContainer = (AspectLayout) ViewBindings.findChildViewById(rootView, R.id.video_container);
                                            if (videoContainer != null) {
                                                // Reached only when all nine lookups found their
                                                // view; the cast requires the layout root to be a
                                                // ConstraintLayout.
                                                return new ActivityGroupRecordVideoBinding((ConstraintLayout) rootView,
                                                        locationToggle, noInternetConnectedView, recordButton, retakeButton, toolbar, userMsg,
                                                        videoContainer);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the numeric ID into
        // its full resource name for the message.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(resourceName));
    }
}
