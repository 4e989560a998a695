/*
 * Runnable whose kind picks one of three jobs on three stored objects, each cast to the type that
 * job expects. Kind 0 updates a participant tag through the contact repository's DAO. Kind 1 runs
 * a VideoTask for an entity and a list item inside a database transaction. Every other kind
 * reports the throwable to the error listener together with the holder's outer value.
 */
package unnamed;

public final class TaskRunnable implements Runnable {
  public final int kind;
  public final Object first;
  public final Object second;
  public final Object third;

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        ContactRepository2 contactRepository2 = (ContactRepository2) first;
        String id = (String) second;
        String name = (String) third;
        contactRepository2.participantDao.updateTag(id, name);
        return;
      case 1:
        VideoRepository2 videoRepository2 = (VideoRepository2) first;
        VideoEntity videoEntity2 = (VideoEntity)second;
        ListItem listItem2 = (ListItem) third;
        videoRepository2.database.runInTransaction(new VideoTask(videoRepository2, videoEntity2, listItem2, 0));
        return;
      default:
        ErrorSourceHolder errorSourceHolder =(ErrorSourceHolder) first;
        ErrorListener errorListener = (ErrorListener) second;
        Throwable throwable = (Throwable) third;
        errorListener.onError(errorSourceHolder.outer, throwable);
        return;
    }
  }

  public TaskRunnable(final Object first, final Object second, final Object third,
      int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
