package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvomex.garage.nian.R;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

public final class RelativeLayoutBinding implements Transformer {
    public final Object rootView;
    public final Object subtitleView;
    public final Object titleView;

    public RelativeLayoutBinding(Object rootView, Object subtitleView, Object titleView) {
        this.rootView = rootView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    /**
     * id tracks which lookup failed, so the exception names the missing view. The root must be a
     * RelativeLayout.
     */
    public static RelativeLayoutBinding bind(View view) {
        int id = R.id.subtitle;
        TextView subtitle = (TextView) ViewFinder.findChild(view, R.id.subtitle);
        if (subtitle != null) {
            id = com.facebook.stetho.R.id.title;
            TextView title = (TextView) ViewFinder.findChild(view, com.facebook.stetho.R.id.title);
            if (title != null) {
                return new RelativeLayoutBinding((RelativeLayout) view, subtitle, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Here the three fields are reused as a task registry, a label and a future.
     */
    @Override // unnamed.Transformer
    public final void cancel(og3 obj) {
        TaskRegistry taskExecutor = (TaskRegistry) this.rootView;
        String label = (String) this.subtitleView;
        Future future = (ScheduledFuture) this.titleView;
        // Removes the label under the registry's lock, then cancels the future without
        // interrupting a running task.
        synchronized (taskExecutor.tasks) {
            taskExecutor.tasks.remove(label);
        }
        future.cancel(false);
    }
}
