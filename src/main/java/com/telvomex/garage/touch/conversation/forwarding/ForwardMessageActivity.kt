/*
 * Lists the conversations a message can be forwarded to and lets the user check several of them
 * before sending. onCreate reads the message ID and the origin conversation ID from the intent
 * extras and asks the presenter to load the list into a RecyclerView. Row events come back through
 * SelectionListener. Once the adapter reports that selection has started, showSendButton turns the
 * toolbar button into a send button and puts the adapter into selecting mode. After that, each
 * checked or unchecked row updates selectedItems and the button color.
 */
package com.telvomex.garage.touch.conversation.forwarding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.Menu
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvomex.garage.nian.R
import com.telvomex.garage.nian.R.color
import com.telvomex.garage.nian.R.id
import com.telvomex.garage.nian.R.layout
import com.telvomex.garage.nian.R.string
import unnamed.ClickActionHandler
import unnamed.ClickRouter
import unnamed.ConversationItem
import unnamed.ForwardConversationAdapter
import unnamed.ForwardMessagePresenter
import unnamed.ForwardMessageView
import unnamed.ForwardSearchListener
import unnamed.NetworkAwareActivity
import unnamed.WindowInsetsHelper

class ForwardMessageActivity : NetworkAwareActivity(),
  ForwardMessageView {

  companion object {

    const val DEFAULT_INDEX = 0

  }

  /**
   * Not assigned here, so it must be set before onCreate reaches the load call; otherwise Kotlin
   * throws UninitializedPropertyAccessException.
   */
  lateinit var presenter: ForwardMessagePresenter

  lateinit var adapter: ForwardConversationAdapter
  lateinit var recyclerView: RecyclerView
  /**
   * Taken from the menu's action view in onCreateOptionsMenu, so nothing that uses it may run
   * before the options menu is created.
   */
  lateinit var selectButton: TextView

  /**
   * An inner-class instance, so its callbacks reach this activity's adapter, presenter and
   * selectedItems.
   */
  private val listener = SelectionListener()
  /** The conversations checked so far; the send button forwards to them. */
  @JvmField val selectedItems = ArrayList<ConversationItem>()

  /**
   * Uses the accent color while at least one conversation is checked and the disabled color
   * otherwise; unchecking the last one takes the size from 1 to 0 and greys the button.
   */
  fun updateSelectButtonColor() {
    if (selectedItems.size > 0) {
      selectButton.setTextColor(ContextCompat.getColor(this,
          color.color_accent))
    } else {
      selectButton.setTextColor(ContextCompat.getColor(this,
          color.button_disabled))
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    WindowInsetsHelper.apply(this)
    setContentView(layout.activity_select_conversation)
    setSupportActionBar(findViewById(id.forward_activity_toolbar))
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowTitleEnabled(false)

    val searchBar: SearchView = findViewById(id.forward_search_bar)
    searchBar.setOnQueryTextListener(ForwardSearchListener(this))

    recyclerView = findViewById(id.forward_activity_recycler)
    adapter = ForwardConversationAdapter(listener)
    recyclerView.adapter = adapter
    recyclerView.layoutManager = LinearLayoutManager(this)

    // Both extras are asserted non-null at the load call, so starting this screen without either
    // one throws a NullPointerException.
    val forwardedMessageId = intent.extras?.getString("forwarded_message_id")
    val currentConversationId = intent.extras?.getString("orig_conversation_id")
    presenter.loadConversations(forwardedMessageId!!, currentConversationId!!)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.activity_forward_message, menu)
    selectButton = menu.findItem(id.select_button).actionView.findViewById(id.button_next)
    selectButton.text = getString(string.select)
    // Starts in dark grey, a color that neither state of updateSelectButtonColor sets.
    selectButton.setTextColor(ContextCompat.getColor(this,
        color.dark_grey))
    selectButton.setOnClickListener(ClickRouter(this, 2))
    return true
  }

  override fun onSupportNavigateUp(): Boolean {
    onBackPressed()
    return true
  }

  /**
   * Fades the button out, swaps its label when the fade ends and fades it back in, then switches
   * the click handler and the adapter mode.
   */
  fun showSendButton() {
    selectButton.animate()
        .alpha(0f)
        .setListener(object : AnimatorListenerAdapter() {
          override fun onAnimationEnd(animation: Animator) {
            selectButton.text = getString(string.menu_item_send)
            // The listener is dropped, or the fade-in's end would start it again, without end.
            selectButton.animate().alpha(1f).setListener(null).start()
          }
        })
        .start()
    selectButton.text = getString(string.menu_item_send)
    updateSelectButtonColor()
    // From now on a click sends instead of routing as the initial select action, and taps on rows
    // check them.
    selectButton.setOnClickListener(ClickActionHandler(this, 3))
    adapter.selecting = true
    presenter.onSelectionStarted()
  }

  override fun onResume() {
    super.onResume()
    presenter.onViewResumed()
  }

  override fun onPause() {
    super.onPause()
    presenter.onViewPaused()
  }

  /**
   * Returns true whatever the superclass returns, so the menu is shown.
   */
  override fun onPrepareOptionsMenu(menu: Menu): Boolean {
    super.onPrepareOptionsMenu(menu)
    return true
  }

  private inner class SelectionListener : ForwardConversationAdapter.Listener {

    override fun onSelectionStarted() {
      showSendButton()
    }

    override fun onItemClick(conversation: ConversationItem) {
      presenter.onConversationClicked(conversation)
    }

    override fun onSelectionChanged(conversation: ConversationItem, isSelected: Boolean) {
      // Store the updated item at its position in the adapter and redraw that row
      val index = adapter.items.indexOfFirst { it.id() == conversation.id() }
      adapter.setSelected(conversation, isSelected)
      // Puts the passed instance into the list in place of the old one, so the row redraws from
      // the updated item.
      adapter.items[index] = conversation
      adapter.refreshItem(index)

      if (isSelected) {
        // Adds without checking for duplicates; remove drops only the first equal element.
        selectedItems.add(conversation)
      } else {
        selectedItems.remove(conversation)
      }

      updateSelectButtonColor()
    }
  }
}
