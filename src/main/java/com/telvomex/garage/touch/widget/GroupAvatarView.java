/*
 * Draws a circular group avatar from three member images: one fills the left half and two stacked
 * quarters sit on the right, separated by a 1 dp gap. bindMembers looks up each role's contact and
 * starts a Picasso load into that role's MemberLoader. A loaded bitmap, or initials painted after
 * a failed load, is stored in memberBitmaps at the role's ordinal. Each store calls rebuildTiles,
 * which scales each slot or the placeholder into its tile, and then invalidate, so onDraw paints
 * the tiles. onSizeChanged also rebuilds the tiles and sets the oval outline that clipToOutline
 * applies.
 */
package com.telvomex.garage.touch.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.common.base.Optional;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.telvomex.garage.nian.R;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

import unnamed.RawContact;
import unnamed.ContactSummary;
import unnamed.MemberStore;

public final class GroupAvatarView extends View {
    public final Bitmap placeholderBitmap;
    /**
     * Read from the styled attributes, 50 pixels if unset. They are used when measurement is not
     * exact and when a tile dimension is zero.
     */
    public final int defaultHeight;
    public final int defaultWidth;
    public int centerX;
    public int centerY;
    public int radius;
    public final int gapPx;
    /**
     * Rebuilt in full by rebuildTiles, in the order left, top right, bottom right.
     */
    public ArrayList<Tile> tiles = new ArrayList<>();
    /**
     * Both arrays are indexed by MemberStore.Role ordinal, so ordinals must stay within 0..2.
     */
    public Bitmap[] memberBitmaps = new Bitmap[3];
    /**
     * One loader per slot is held here for the view's lifetime, so the same Target is reused for
     * that slot's later loads.
     */
    public MemberLoader[] memberLoaders = {new MemberLoader(), new MemberLoader(), new MemberLoader()};

    // Drawing dimens
    public final int textSize;
    public final int avatarSize;

    public GroupAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        textSize = (int) context.getResources().getDimension(R.dimen.md_listitem_textsize);
        avatarSize = (int) context.getResources().getDimension(R.dimen.group_avatar_dimen);
        placeholderBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar_placeholder);

        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GroupAvatarView, 0, 0);

        try {
            defaultHeight = Math.round(attributes.getDimension(0, 50F));
            defaultWidth = Math.round(attributes.getDimension(1, 50F));
            // 1 dp converted to pixels; it separates the left tile from the right tiles and the
            // two right tiles from each other.
            gapPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

        } finally {
            attributes.recycle();
        }

        setClipToOutline(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0x00FFFFFF);

        if (tiles.isEmpty()) {
            return;
        }

        for (Tile tile : tiles) {
            // A tile with a null bitmap leaves its area empty.
            if (tile.bitmap != null) {
                canvas.drawBitmap(tile.bitmap, null, tile.bounds, null);
            }
        }
    }

    public final void bindMembers(RawContact group) {
        MemberStore store = MemberStore.getInstance(group);
        // EnumMap iterates by ordinal, so slots are handled in the declaration order of the Role
        // constants.
        EnumMap<MemberStore.Role, Optional<ContactSummary>> members = new EnumMap<>(MemberStore.Role.class);
        members.put(MemberStore.Role.ADMIN, store.findByRole(MemberStore.Role.ADMIN));
        members.put(MemberStore.Role.FIRST_JOINED, store.findByRole(MemberStore.Role.FIRST_JOINED));
        members.put(MemberStore.Role.SECOND_JOINED, store.findByRole(MemberStore.Role.SECOND_JOINED));

        for (Map.Entry<MemberStore.Role, Optional<ContactSummary>> entry : members.entrySet()) {
            ContactSummary contact = entry.getValue().orNull();

            // A member without a contact clears its slot, so it shows the placeholder.
            if (contact == null) {
                // Canceling this slot's pending load stops a late result from refilling the slot
                // after it has been cleared.
                Picasso.get().cancelRequest(memberLoaders[entry.getKey().ordinal()]);
                memberBitmaps[entry.getKey().ordinal()] = null;
                rebuildTiles();
                invalidate();
                continue;
            }

            MemberLoader memberLoader = memberLoaders[entry.getKey().ordinal()];
            memberLoader.index = entry.getKey().ordinal();
            // The state picks the image source. States 4 and 5 blank the initials, while 2 and the
            // default case keep them. Initials only show if the load fails and drawInitials runs.
            switch (contact.getState()) {
                case 4:
                    memberLoader.initials = "";
                    Picasso.get()
                            .load(R.drawable.avatar_placeholder)
                            .into(memberLoader);
                    break;
                case 2:
                    memberLoader.initials = contact.getInitials();
                    Picasso.get()
                            .load(R.drawable.avatar_placeholder)
                            .into(memberLoader);
                    break;
                case 5:
                    memberLoader.initials = "";
                    Picasso.get()
                            .load(R.drawable.ic_deleted_account)
                            .into(memberLoader);
                    break;
            default:
                    memberLoader.initials = contact.getInitials();
                    Picasso.get()
                            .load(contact.getAvatarUrl())
                            .into(memberLoader);
                    break;
            }
        }

    }

    public final class MemberLoader implements Target {

        /**
         * Used by drawInitials after a failed load; an empty string paints only the grey square.
         */
        public String initials;
        /**
         * Slot in memberBitmaps that this loader writes, set to the role ordinal before each load.
         */
        public int index;

        @Override
        public final void onPrepareLoad(Drawable placeHolderDrawable) {
        }

        @Override
        public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            memberBitmaps[index] = bitmap;
            rebuildTiles();
            invalidate();
        }

        /**
         * A failed load draws the member's initials on grey instead.
         */
        @Override
        public final void onBitmapFailed(Exception e, Drawable errorDrawable) {
            drawInitials();
        }

        public final void drawInitials() {
            // Slot 0 gets the full avatar size and the right slots get half; rebuildTiles later
            // scales the bitmap to its tile anyway.
            int size = index > 0 ? avatarSize / 2 : avatarSize;
            String name = initials;
            float textSize = GroupAvatarView.this.textSize;
            int textColor = Color.parseColor("#FFFFFF");
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(textSize);
            textPaint.setColor(textColor);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            textPaint.setTextAlign(Paint.Align.LEFT);

            Rect bounds = new Rect();
            textPaint.getTextBounds(name, 0, name.length(), bounds);
            // x centres the measured text width, and y is the baseline, so the glyphs sit above
            // the middle. Example: size 100 and text 30 wide give x 35 and baseline 50.
            int x = size / 2 - bounds.width() / 2;
            int y = size / 2;

            Bitmap avatarBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(avatarBitmap);
            canvas.drawColor(Color.parseColor("#CCCCCC"));
            canvas.drawText(name, x, y, textPaint);

            memberBitmaps[index] = avatarBitmap;
            rebuildTiles();
            invalidate();
        }
    }

    private Tile getBottomRightBitmap() {
        // Slot 2, or the placeholder, cropped to a quarter of the view and placed below the
        // top-right tile, past the gap.
        Bitmap bitmap = scaleThumbnail(memberBitmaps[2] == null ? placeholderBitmap : memberBitmaps[2],
                getWidth() / 2, getHeight() / 2);
        return new Tile(bitmap, new Rect(getWidth() / 2 + gapPx, getHeight() / 2 + gapPx, getWidth(), getHeight()));
    }

    private Tile getLeftBitmap() {
        Bitmap bitmap = scaleThumbnail(memberBitmaps[0] == null ? placeholderBitmap : memberBitmaps[0],
                getWidth() / 2, getHeight());
        return new Tile(bitmap, new Rect(0, 0, getWidth() / 2, getHeight()));
    }

    private Tile getTopRightBitmap() {
        Bitmap bitmap = scaleThumbnail(memberBitmaps[1] == null ? placeholderBitmap : memberBitmaps[1],
                getWidth() / 2, getHeight() / 2);
        // Example with 100 by 100 and a 2 px gap: top right spans 52..100 by 0..50, and bottom
        // right spans 52..100 by 52..100.
        return new Tile(bitmap, new Rect(getWidth() / 2 + gapPx, 0, getWidth(), getHeight() / 2));
    }

    public final void rebuildTiles() {
        // Returns only when both measured sides are below 1; if either side is set, tiles are
        // built from the current width and height.
        if (getMeasuredWidth() < 1 && getMeasuredHeight() < 1) {
            return;
        }

        tiles.clear();
        tiles.add(getLeftBitmap());
        tiles.add(getTopRightBitmap());
        tiles.add(getBottomRightBitmap());
    }

    public final Bitmap scaleThumbnail(Bitmap bitmap, int width, int height) {
        // extractThumbnail scales the bitmap to cover the target and crops the centre; a zero size
        // falls back to the default dimension.
        return ThumbnailUtils.extractThumbnail(bitmap,
                width == 0 ? defaultWidth : width,
                height == 0 ? defaultHeight : height);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Only EXACTLY specs are honoured; AT_MOST and UNSPECIFIED both take the attribute
        // defaults, even when those exceed an AT_MOST limit.
        setMeasuredDimension(
                widthMode == MeasureSpec.EXACTLY ? widthSize : defaultWidth,
                heightMode == MeasureSpec.EXACTLY ? heightSize : defaultHeight
        );
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        rebuildTiles();
        centerX = Math.round(width / 2F);
        centerY = Math.round(height / 2F);
        // Example: 100 by 80 gives centre (50, 40), radius 40 and an oval from (10, 0) to (90,
        // 80), so a non-square view shows a circle in its middle.
        radius = (int) Math.floor(Math.min(width, height) / 2F);
        setOutlineProvider(new CircleOutlineProvider(centerX, centerY, radius));
    }

    public static final class CircleOutlineProvider extends ViewOutlineProvider {
        public final int left;
        public final int top;
        public final int right;
        public final int bottom;

        public CircleOutlineProvider(int centerX, int centerY, int radius) {
            left = centerX - radius;
            top = centerY - radius;
            right = centerX + radius;
            bottom = centerY + radius;
        }

        @Override
        public final void getOutline(View view, Outline outline) {
            outline.setOval(left, top, right, bottom);
        }
    }

    /**
     * Bitmap plus the destination rectangle that onDraw stretches it into.
     */
    public static final class Tile {
        public final Bitmap bitmap;
        public final Rect bounds;

        public Tile(Bitmap bitmap, Rect bounds) {
            this.bitmap = bitmap;
            this.bounds = bounds;
        }
    }
}
