package com.telvomex.garage.touch.creategroup.givename;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.creategroup.widget.AutofitGridRecyclerView;
import com.telvomex.garage.touch.friends.FriendActivity;
import com.telvomex.garage.touch.widget.NoInternetConnectedView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityGroupNameBinding;
import unnamed.BackStackBuilder;
import unnamed.CallbackAdapter;
import unnamed.CallbackObserver;
import unnamed.ClickRouter;
import unnamed.ContextColors;
import unnamed.GroupNameView;
import unnamed.GroupNameViewModel;
import unnamed.MapOperator;
import unnamed.MultiRoleCallback;
import unnamed.NetworkAwareActivity;
import unnamed.ResultConsumer;
import unnamed.SelectedFriendsAdapter;
import unnamed.SimpleTextWatcher;
import unnamed.SwitchDelegate;
import unnamed.UpNavigation;
import unnamed.ViewFinder;
import unnamed.WindowInsetsHelper;
import unnamed.ga;
import unnamed.i71;
import unnamed.r62;
import unnamed.v03;

/**
 * Names a new group. Next is enabled only with a non-empty name and at least two selected friends.
 */
public class GroupNameActivity extends NetworkAwareActivity implements GroupNameView {
    public static final int defaultResult = 0;

    public final GroupNameActivity.NameTextWatcher nameWatcher = new GroupNameActivity.NameTextWatcher();
    public boolean hasName;
    public int selectedCount;
    public SelectedFriendsAdapter adapter;
    public ActivityGroupNameBinding binding;
    public TextView nextButton;
    public GroupNameViewModel viewModel;

    /**
     * Up button handler
     */
    @Override
    public final boolean M() {
        Intent upIntent = new Intent(this, FriendActivity.class);
        if (UpNavigation.Impl.shouldRecreateTask(this, upIntent) || isTaskRoot()) {
            BackStackBuilder builder = new BackStackBuilder(this);
            builder.add(upIntent);
            builder.start();
        } else {
            UpNavigation.Impl.navigateUpTo(this, upIntent);
        }
        return true;
    }

    /**
     * nextButton comes from the options menu, so this does nothing until onCreateOptionsMenu runs.
     * Call it again whenever the name or selection count changes.
     */
    public final void updateNextButton() {
        if (this.nextButton == null) {
            return;
        }

        boolean enable = selectedCount >= 2 && hasName;
        CharSequence nextText = this.getString(R.string.menu_button_next);

        SpannableString nextTextString = new SpannableString(nextText);
        ForegroundColorSpan colorSpan;

        if (enable) {
            int colorId = ContextColors.Impl.getColor(this, R.color.color_accent);

            colorSpan = new ForegroundColorSpan(colorId);
        } else {
            int colorId = ContextColors.Impl.getColor(this, R.color.md_grey_500);

            colorSpan = new ForegroundColorSpan(colorId);
        }

        // Span flags of 0, applied over the whole label.
        nextTextString.setSpan(colorSpan, 0, nextTextString.length(), defaultResult);

        this.nextButton.setEnabled(enable);
        this.nextButton.setText(nextTextString);
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowInsetsHelper.apply(this);
        View rootView = getLayoutInflater().inflate(R.layout.activity_group_name, null, false);
        int i = R.id.app_bar;

        // Each check assigns i before looking up, so the exception names the first missing view.
        // The app bar is checked but not kept in the binding.
        if ((AppBarLayout) ViewFinder.find(rootView, i) == null ||
           (TextView) ViewFinder.find(rootView, (i = R.id.character_count)) == null ||
           (EditText) ViewFinder.find(rootView, (i = R.id.group_name)) == null  ||
           (NoInternetConnectedView) ViewFinder.find(rootView, (i = R.id.no_internet_connection_view)) == null  ||
           (AutofitGridRecyclerView) ViewFinder.find(rootView, (i = R.id.selected_friends)) == null  ||
           (Toolbar) ViewFinder.find(rootView, (i = R.id.toolbar)) == null) {

           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(i));
        } else {
            binding = new ActivityGroupNameBinding((RelativeLayout) rootView,
                                       (TextView) ViewFinder.find(rootView, (i = R.id.character_count)),
                                       (EditText) ViewFinder.find(rootView, (i = R.id.group_name)),
                                       (NoInternetConnectedView) ViewFinder.find(rootView, (i = R.id.no_internet_connection_view)),
                                       (AutofitGridRecyclerView) ViewFinder.find(rootView, (i = R.id.selected_friends)),
                                       (Toolbar) ViewFinder.find(rootView, (i = R.id.toolbar)));

            setContentView((RelativeLayout) rootView);
            N(binding.toolbar);

            if (K() != null) {
                K().m(true);
            }

            binding.selectedFriends.setHasFixedSize(true);
            binding.selectedFriends.setAdapter(adapter);

            SelectedFriendsAdapter adapter = this.adapter;
            // The callbacks are set on the adapter after it is attached to the list.
            adapter.itemCallback = new MultiRoleCallback(this, 2);
            adapter.updateCallback = new SwitchDelegate(this, 3);

            binding.groupName.addTextChangedListener(nameWatcher);
            noInternetView = binding.noInternetConnectionView;

        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        GroupNameViewModel viewModel = this.viewModel;
        // Items are reloaded from storage on every resume, before the query starts.
        viewModel.items = (ArrayList) viewModel.storage.load();
        r62 flowable = viewModel.source.query();

        CallbackAdapter adapterCallback = new CallbackAdapter(viewModel, 3);

        flowable = new MapOperator(flowable, adapterCallback);

        // The query runs on the background scheduler; results are observed on the main thread.
        flowable = flowable.subscribeOn(v03.background);
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;

        flowable = flowable.wrap().observeOn(ga.mainThread());

        ResultConsumer onNextConsumer = new ResultConsumer(viewModel, 2);
        i71.ErrorHandler errorAction = i71.defaultErrorHandler;
        CallbackObserver observer = new CallbackObserver(onNextConsumer, errorAction);

        flowable.subscribe(observer);
        // Registered so that onPause can dispose it; each resume starts a fresh subscription.
        viewModel.disposables.add(observer);

        GroupNameView groupNameView = viewModel.view;
        // Restores the draft name saved by the text watcher. setText fires the watcher, which
        // stores the same name again and refreshes Next.
        String savedName = viewModel.storage.preferences.getString("GROUP_NAME", "");

        GroupNameActivity activity = (GroupNameActivity) groupNameView;

        if (!TextUtils.isEmpty(savedName)) {
            activity.binding.groupName.setText(savedName);
            // Puts the cursor after the restored text.
            activity.binding.groupName.setSelection(savedName.length());
        }

        this.binding.groupName.requestFocus();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_create_group, menu);
        MenuItem menuItem = menu.findItem(R.id.button_next_menu_item);

        View actionView = menuItem.getActionView();
        // Assigned only here, so updateNextButton has nothing to update before the menu exists.
        nextButton = actionView
                .findViewById(R.id.button_next);

        nextButton.setOnClickListener(new ClickRouter(this, 4));

        updateNextButton();

        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Ends the subscriptions started in onResume.
        viewModel.disposables.clear();
    }

    private final class NameTextWatcher extends SimpleTextWatcher {
        NameTextWatcher() {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            String name;

            // Null and empty text are both stored as "".
            if (TextUtils.isEmpty(s)) {
                name = "";
            } else {
                name = String.valueOf(s);
            }

            hasName = !TextUtils.isEmpty(name);

            // Saved on every change so the draft survives leaving the screen; apply() writes
            // asynchronously.
            viewModel.storage.preferences.edit().putString("GROUP_NAME", name).apply();
            updateNextButton();

            GroupNameActivity activity = GroupNameActivity.this;

            Editable editable = activity.binding.groupName.getText();
            int length = editable.toString().length();

            TextView textView = activity.binding.characterCount;
            // Shows characters left out of 24, e.g. "Team" gives 20. Nothing here caps the length,
            // so longer text shows a negative count.
            textView.setText(String.valueOf(length > 0 ? 24 - length : 24));
        }
    }
}
