/*
 * Image button that shows one of three custom drawable states (ready, take photo, save photo),
 * chosen by an int state from 1 to 3. setState stores the value and refreshes, and
 * onCreateDrawableState appends the matching one-attribute set to the inherited states so a
 * state-list drawable can pick an image. Each state maps through EnumUtil.ordinal and the
 * StateIndexes table to its set.
 */
package com.telvomex.garage.touch.profile.useravatar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.telvomex.garage.nian.R;

import java.util.LinkedHashMap;

import unnamed.EnumUtil;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StatusNames;

public final class ProfilePhotoButton extends AppCompatImageButton {
    /**
     * The initializer runs only after the superclass constructor, so state reads 0 while that
     * constructor builds the first drawable state.
     */
    public int state = 1;
    public int[] stateReady;
    public int[] stateTakePhoto;
    public int[] stateSavePhoto;

    public final void setState(int state) {
        StatusNames.checkNotNull(state, "state");
        this.state = state;
        // Causes onCreateDrawableState to run again, so the drawable follows the new state.
        this.refreshDrawableState();
    }

    public final int[] getSTATE_READY() {
        return stateReady;
    }

    public final void setSTATE_READY(int[] set) {
        Intrinsics.checkNotNullParameter(set, "<set-?>");
        this.stateReady = set;
    }

    public final int[] getSTATE_TAKE_PHOTO() {
        return stateTakePhoto;
    }

    public final void setSTATE_TAKE_PHOTO(int[] set) {
        Intrinsics.checkNotNullParameter(set, "<set-?>");
        this.stateTakePhoto = set;
    }

    public final int[] getSTATE_SAVE_PHOTO() {
        return stateSavePhoto;
    }

    public final void setSTATE_SAVE_PHOTO(int[] set) {
        Intrinsics.checkNotNullParameter(set, "<set-?>");
        this.stateSavePhoto = set;
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // Reserves room for the extra attribute set merged below.
        int[] drawableState = super.onCreateDrawableState(extraSpace + EnumUtil.values(3).length);
        int[] wantedState;
        if (state != 0) {
            // Cases 1 to 3 pick the ready, take-photo and save-photo sets.
            switch (StateIndexes.ordinals[EnumUtil.ordinal(state)]) {
                case 1:
                    wantedState = stateReady;
                    break;
                case 2:
                    wantedState = stateTakePhoto;
                    break;
                case 3:
                    wantedState = stateSavePhoto;
                    break;
                default:
                    wantedState = drawableState;
            }
        } else {
            // Reached from the superclass constructor, before the fields are initialised.
            int[] set = stateReady;
            if (set == null) {
                set = new int[]{R.attr.state_ready};
            }

            stateReady = set;
            wantedState = stateReady;
        }

        // Copies wantedState into the free slots at the end of drawableState.
        mergeDrawableStates(drawableState, wantedState);
        Intrinsics.checkNotNullExpressionValue(wantedState, "wantedState");
        return drawableState;
    }

    public ProfilePhotoButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        new LinkedHashMap<>();
        setState(1);
        // Fresh single-attribute sets replace any set built during the superclass constructor.
        this.stateReady = new int[]{R.attr.state_ready};
        this.stateTakePhoto = new int[]{R.attr.state_take_photo};
        this.stateSavePhoto = new int[]{R.attr.state_save_photo};
    }

    /**
     * Maps an ordinal to the switch case in onCreateDrawableState: ordinals 0, 1 and 2 give cases
     * 1, 2 and 3.
     */
    public static final class StateIndexes {
        public static final int[] ordinals;

        static {
            int[] indexes = new int[EnumUtil.values(3).length];
            indexes[0] = 1;
            indexes[1] = 2;
            indexes[2] = 3;
            ordinals = indexes;
        }
    }
}
