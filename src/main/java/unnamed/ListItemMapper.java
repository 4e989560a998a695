/*
 * Serves as an RxJava Function that turns a list of ListItem rows into display items, and as a
 * Predicate that matches items by id. apply clears the owner's shared messages list and maps each
 * row by its item type into a video item, video message, participant event or MessageMapper
 * result. It then returns that same list, so each call replaces the previous result in place. test
 * compares the owner's filter with an item's id, ignoring case.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

public final class ListItemMapper implements Function, Predicate {

  public ListItemMapper(ChatListState chatListState) {
    this.owner = chatListState;
  }

  @Override
  public final Object apply(Object input) {
    ChatListState chatListState = owner;
    List<ListItem> listItems = (List<ListItem>) input;
    // The list is cleared first and filled one row at a time, so an exception partway leaves the
    // rows mapped so far. For example, rows [video, type mapping to 5] leave one item and then
    // throw.
    chatListState.messages.clear();
    for (ListItem listItem : listItems) {
      List<Object> listItem2 = chatListState.messages;
      MessageMapper messageMapper = chatListState.messageMapper;
      java.util.Objects.requireNonNull(listItem, "listItem");
      int itemType = listItem.getItemType();
      Object item;
      // A type of 0 has no mapping and falls through to the default branch.
      switch ((itemType == 0) ? -1 : MessageMapper.ListItemType.mapping[EnumUtil.ordinal(itemType)]) {
        case 1:
        {
          item = new VideoMessageItem(
            listItem.getVideoId(),
            listItem.getMessageId(),
            listItem.getVideoUri(),
            listItem.getVideoSessionId(),
            listItem.getLocation(),
            listItem.author(),
            listItem.getStatus(),
            listItem.getViewedCount(),
            listItem.isDeletable(),
            listItem.isReceived(),
            listItem.isDeleted(),
            listItem.watchType(),
            listItem.getTimestamp(),
            listItem.getThumbUri());
          break;
        }
        case 2:
        {
          // Argument order differs from case 1: location follows watchType, and the last argument
          // is the secondary URI rather than the thumbnail URI.
          item = new VideoMessage(
            listItem.getVideoId(),
            listItem.getMessageId(),
            listItem.getVideoUri(),
            listItem.getVideoSessionId(),
            listItem.author(),
            listItem.getStatus(),
            listItem.getViewedCount(),
            listItem.isDeletable(),
            listItem.isReceived(),
            listItem.isDeleted(),
            listItem.watchType(),
            listItem.getLocation(),
            listItem.getTimestamp(),
            listItem.getSecondaryUri());
          break;
        }
        case 3:
        {
          item = new ParticipantEvent(
            // A member event row: a deleted row tells that the member left; its message id names it.
            !listItem.isDeleted(),
            listItem.getMessageId(),
            listItem.getTimestamp());
          break;
        }
        case 4:
        {
          item = messageMapper.map(listItem);
          break;
        }
        case 5:
        {
          // Rows of this type are rejected with an exception rather than skipped, which aborts the
          // whole mapping.
          throw new IllegalArgumentException("Type not allowed");
        }
        default:
        {
          throw new kotlin.NoWhenBranchMatchedException();
        }
      }
      listItem2.add(item);
    }
    return chatListState.messages;
  }

  @Override
  public final boolean test(Object object) {
    ChatListState chatListState = owner;
    IdentifiableItem identifiableItem = (IdentifiableItem) object;
    // A null id gives false, since equalsIgnoreCase returns false for null.
    return chatListState.filter.equalsIgnoreCase(identifiableItem.getId());
  }

  public final ChatListState owner;
}
