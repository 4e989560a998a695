/*
 * Handles a drop of dragged content onto a view. Both methods request drag-and-drop permissions
 * for the event and wrap its ClipData in ReceivedContent with the value 3, using Api31Builder from
 * SDK 31 on and LegacyBuilder before that. They pass the content to
 * ViewSupport.performReceiveContent and report the drop as handled.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

public final class DragDropHelper {

	public static boolean handleTextDrop(DragEvent dragEvent, TextView textView, Activity activity) {
		activity.requestDragAndDropPermissions(dragEvent);
		// Before the content is received, the cursor is placed at the character under the drop
		// point, so the text lands where it was dropped.
		int position = textView.getOffsetForPosition(dragEvent.getX(), dragEvent.getY());
		// The selection change and the insertion form one batch edit. The finally block ends the
		// batch even if receiving throws.
		textView.beginBatchEdit();

		try {
			CharSequence tempText = textView.getText();
			Spannable spannable = (Spannable) tempText;
			Selection.setSelection(spannable, position);
			ClipData clipData = dragEvent.getClipData();

			ViewSupport.performReceiveContent(textView, (Build.VERSION.SDK_INT >= 31
					? new ReceivedContent.Api31Builder(clipData, 3)
					: new ReceivedContent.LegacyBuilder(clipData, 3)).build());
		} finally {
			textView.endBatchEdit();
		}

		return true;
	}

	public static boolean handleViewDrop(DragEvent dragEvent, View view, Activity activity) {
		activity.requestDragAndDropPermissions(dragEvent);
		ClipData clipData = dragEvent.getClipData();

		ViewSupport.performReceiveContent(view, (Build.VERSION.SDK_INT >= 31
				? new ReceivedContent.Api31Builder(clipData, 3)
				: new ReceivedContent.LegacyBuilder(clipData, 3)).build());
		return true;
	}
}
