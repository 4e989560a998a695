/*
 * Base for a map-view helper that defers start-up work until a map delegate exists. initialize
 * runs a StartTask at once if a delegate is present. Otherwise it queues the task and, treating
 * itself as a MapView.b, loads the maps library and asks the creator for a MapViewDelegate. It
 * reports that delegate through the event bridge, then forwards the map-ready callbacks collected
 * in helper.i. createErrorView is a separate static helper that fills a container with a
 * services-error message and, when one exists, a button that resolves the error.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;

import java.util.ArrayList;
import java.util.LinkedList;

public abstract class MapDelegate<T extends MapModel> {
  public final EventBridge eventBridge = new EventBridge(this);
  /**
   * Created on the first deferred initialize; tasks wait here while no delegate exists.
   */
  public LinkedList<PendingTask> pendingTasks;
  public T delegate;
  public Bundle savedState;

  /**
   * Runs the start task at once if the delegate exists; otherwise queues it and tries to create the delegate.
   */
  public final void initialize() {
    StartTask task = new StartTask(this);
    if (delegate != null) {
      task.execute();
    } else {
      if (pendingTasks == null) {
        pendingTasks = new LinkedList<>();
      }
      pendingTasks.add(task);
      EventBridge bridge = this.eventBridge;
      MapView.b helper = (MapView.b) this;
      // The bridge is stored on the helper before creation, so the onCreated call below can reach
      // it through helper.g.
      helper.g = bridge;
      // Creation is skipped when the helper already has a delegate.
      if (bridge != null && helper.delegate == null) {
        try {
          MapsLoader.initialize(helper.f);
          MapCreator creator = CreatorProvider.getCreator(helper.f);
          Context context = helper.f;
          MapViewDelegate mapViewDelegate = creator.createMapViewDelegate(new WrappedObject<>(context), helper.h);
          if (mapViewDelegate != null) {
            helper.g.onCreated(new MapView.a(helper.e, mapViewDelegate));
            // Collected callbacks are forwarded only after onCreated has run, and the list is then
            // cleared so each one is forwarded once.
            for (MapReadyCallback callback : (ArrayList<MapReadyCallback>) helper.i) {
              helper.delegate.a(callback);
            }
            helper.i.clear();
          }
        } catch (RemoteException e) {
          // A RemoteException is rethrown unchecked. When the services are unavailable, the
          // delegate stays null and the queued task remains in pendingTasks.
          throw new RemoteCallException(e);
        } catch (ServicesUnavailableException e) {
          // no delegate is created when the services are unavailable
        }
      }
    }
  }

  public static void createErrorView(FrameLayout container) {
    Object lock = PlayServicesChecker.LOCK;
    PlayServicesChecker checker = PlayServicesChecker.INSTANCE;
    Context context = container.getContext();
    final int errorCode = checker.getErrorCode(context);
    final String title = ErrorStrings.getTitle(context, errorCode);
    final String text2 = ErrorStrings.getAction(context, errorCode);
    final LinearLayout linearLayout = new LinearLayout(container.getContext());
    // Orientation 1 is LinearLayout.VERTICAL, and -2 is WRAP_CONTENT for both dimensions.
    linearLayout.setOrientation(1);
    linearLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
    container.addView(linearLayout);
    final TextView textView = new TextView(container.getContext());
    textView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
    textView.setText(title);
    linearLayout.addView(textView);
    final Intent resolutionIntent = checker.getResolutionIntent(context, errorCode, null);
    // The action button is added only when the checker offers a resolution intent; otherwise only
    // the title text is shown.
    if (resolutionIntent != null) {
      final Button button = new Button(context);
      button.setId(android.R.id.button1);
      button.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
      button.setText(text2);
      linearLayout.addView(button);
      button.setOnClickListener(new ErrorClickListener(context, resolutionIntent));
    }
  }
}
