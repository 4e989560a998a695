/*
 * Runnable that switches a GroupFriendsActivity between its content view and its empty view
 * through the activity's binding.
 */
package unnamed;

import com.telvomex.garage.touch.creategroup.selectfriends.GroupFriendsActivity;

public final class VisibilityRunnable implements Runnable {
   public final GroupFriendsActivity activity;
   public final boolean showEmpty;

   public VisibilityRunnable(GroupFriendsActivity activity, boolean showEmpty) {
      this.activity = activity;
      this.showEmpty = showEmpty;
   }

   @Override
   public final void run() {
      GroupFriendsActivity activity = this.activity;
      boolean showEmpty = this.showEmpty;
      // The two views always receive opposite values, 8 and 0, so they switch together.
      activity.binding.contentView.setVisibility(showEmpty ? 8 : 0);
      activity.binding.emptyView.setVisibility(showEmpty ? 0 : 8);
   }
}
