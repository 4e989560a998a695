/*
 * Lets the user rename a group. The activity builds its view binding by hand and keeps a
 * 24-character counter and the Done menu item in step with the text field. It acts as the
 * MessageSink through which the presenter writes the current name, shows a got-it dialog or closes
 * the screen. onResume starts a group fetch on the IO scheduler and stores its Disposable on the
 * presenter, and onPause disposes it, so the presenter field must be set before the activity first
 * resumes.
 */
package com.telvomex.garage.touch.card.rename;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import com.afollestad.materialdialogs.MaterialDialog;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.app.Dialog;
import android.os.Bundle;

import io.reactivex.rxjava3.disposables.Disposable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.legacy.widget.Space;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.widget.NoInternetConnectedView;

import unnamed.ActivityGroupRenameBinding;
import unnamed.MultiClickListener;
import unnamed.DialogFactory;
import unnamed.DoneClickListener;
import unnamed.MessageSink;
import unnamed.NetworkAwareActivity;
import unnamed.PresenterAction;
import unnamed.RenameGroupPresenter;
import unnamed.SimpleTextWatcher;
import unnamed.WindowInsetsHelper;

public class RenameGroupActivity extends NetworkAwareActivity implements MessageSink {
	/**
	 * Runs on every edit, including those made by write. Invalidating the options menu makes
	 * onCreateOptionsMenu run again, so the Done button's enabled state and colour follow the
	 * text.
	 */
	public final SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
		@Override
		public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
			RenameGroupActivity.this.invalidateOptionsMenu();
			RenameGroupActivity activity = RenameGroupActivity.this;
			// Shows how many of the 24 allowed characters are left
			String text = activity.binding.groupName.getText().toString();
			int length = text.length();
			TextView textView = activity.binding.characterCount;
			// The remaining count is 24 minus the current length: "Family" (6 characters) shows
			// 18, and an empty field shows 24.
			if (length > 0) {
				length = 24 - length;
			} else {
				length = 24;
			}
			textView.setText(String.valueOf(length));
		}
	};
	public ActivityGroupRenameBinding binding;
	public TextView doneButton;
	/**
	 * Kept so flush can tell whether a dialog is already on screen and not stack a second one.
	 */
	public Dialog gotItDialog;
	/**
	 * flush only shows the dialog while this is non-null.
	 */
	public String groupName;
	/** The group's id ("conversation_id"), set by the injector. */
	public String conversationId;
	public RenameGroupPresenter presenter;

	@Override
	public final void onCreate(Bundle bundle) {
		RelativeLayout relativeLayout;
		super.onCreate(bundle);
		WindowInsetsHelper.apply(this);
		// Binds by hand: each required child is looked up in turn and i tracks the id being
		// checked, so if a lookup returns null the exception below names that view. The spacer
		// must exist even though it is not kept in the binding.
		View inflate = getLayoutInflater().inflate(R.layout.activity_group_rename, null, false);
		int i = R.id.character_count;
		TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.character_count);
		if (textView != null) {
			i = R.id.group_name;
			EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.group_name);
			if (editText != null) {
				i = R.id.no_internet_connection_view;
				NoInternetConnectedView noInternetConnectedView = (NoInternetConnectedView) ViewBindings.findChildViewById(inflate, R.id.no_internet_connection_view);
				if (noInternetConnectedView != null) {
					i = R.id.spacer;
					Space space = (Space) ViewBindings.findChildViewById(inflate, R.id.spacer);
					if (space != null) {
						i = R.id.toolbar;
						Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
						if (toolbar != null) {
							relativeLayout = (RelativeLayout) inflate;
							this.binding = new ActivityGroupRenameBinding(relativeLayout, textView, editText, noInternetConnectedView, toolbar);
							setContentView((View) relativeLayout);
							setSupportActionBar(this.binding.toolbar);
							if (getSupportActionBar() != null) {
								getSupportActionBar().setDisplayHomeAsUpEnabled(true);
								getSupportActionBar().setDisplayShowTitleEnabled(false);
							}
							this.binding.groupName.addTextChangedListener(this.textWatcher);
							// Hands the inherited noInternetView field the banner from this
							// layout.
							this.noInternetView = this.binding.noInternetView;
							return;
						}
					}
				}
			}
		}
		String resourceName = inflate.getResources().getResourceName(i);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_rename_group, menu);
		// The Done item uses a custom action view, so its button is found inside it and wired
		// here. This runs again after each invalidateOptionsMenu.
		View actionView = menu.findItem(R.id.item_done).getActionView();
		TextView textView = actionView.findViewById(R.id.button_next);
		this.doneButton = textView;
		textView.setOnClickListener(new DoneClickListener(this, 1));
		TextView textView2 = this.doneButton;
		if (textView2 != null) {
			// True when the field has text: the button is then enabled and drawn in the accent
			// colour, otherwise it is disabled and grey.
			boolean isEmpty = true ^ this.binding.groupName.getText().toString().isEmpty();
			textView2.setEnabled(isEmpty);
			String string = getString(R.string.rename_group_menu_done);
			SpannableString spannableString = new SpannableString(string);
			if (isEmpty) {
				spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_accent)), 0, spannableString.length(), 0);
			} else {
				spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.md_grey_500)), 0, spannableString.length(), 0);
			}
			this.doneButton.setText(spannableString);
		}
		return true;
	}

	@Override
	public final void onPause() {
		super.onPause();
		RenameGroupPresenter presenter = this.presenter;
		// Stops the fetch started in onResume so its result is not delivered while paused.
		Disposable subscription = presenter.subscription;
		if (subscription != null && !subscription.isDisposed()) {
			subscription.dispose();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		RenameGroupPresenter presenter = this.presenter;
		// Starts a fresh group fetch on each resume. The result is handled on the main thread by
		// PresenterAction, and the Disposable is kept on the presenter for onPause.
		presenter.subscription = presenter.groupRepository.fetchGroup(presenter.groupId).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterAction(presenter, 1));
	}

	@Override
	public final boolean onSupportNavigateUp() {
		finish();
		return true;
	}

	@Override
	public final void flush() {
		Dialog dialog = this.gotItDialog;
		// Shows the got-it dialog only when a group name is set and no earlier dialog is still
		// showing.
		if ((dialog == null || !dialog.isShowing()) && this.groupName != null) {
			this.gotItDialog = DialogFactory.createGotItDialog(this);
			View button = this.gotItDialog.findViewById(R.id.got_it_button);
			button.setOnClickListener(new MultiClickListener(this, 2));
			this.gotItDialog.show();
		}
	}

	@Override
	public final void write(String str) {
		// Setting the text fires textWatcher, so the counter and Done button update. The cursor is
		// then placed after the last character.
		this.binding.groupName.setText(str);
		this.binding.groupName.setSelection(str.length());
	}

	@Override
	public final void close() {
		finish();
	}
}
