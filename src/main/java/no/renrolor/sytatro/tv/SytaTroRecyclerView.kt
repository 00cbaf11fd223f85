/*
 * A RecyclerView for D-pad navigation that tracks the adapter position of the focused child,
 * scrolls toward it through a FocusScroller, and runs reveal animations as focus enters and
 * leaves. While the scroller runs, key events, focus searches and focus requests are intercepted,
 * so focus moves only through setSmoothScrollFocus. With stable-id adapters it keeps, per item id,
 * the focused index of each child's nested list: saving it when views are removed and pushing it
 * back when they are re-added. focusState and restoreFocusState carry that map together with the
 * outer index. The global focus listener and scroll listener are registered only between attach
 * and detach.
 */
package no.renrolor.sytatro.tv

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.Choreographer
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bounce.Bouncer
import app.bounce.RecyclerBouncer
import app.focus2.FocusFrameCallback
import app.sytatro.RecyclerCenteringFrameCallback
import app.tasks.isDescendantOf
import ui.reveal.RevealAnimation
import ui.reveal.ScaleRevealAnimation
import ui.reveal.SlideRevealAnimation
import ui.keys.ViewSource
import sytatro.SytaTroComposeView
import sytatro.SytaTroScrollListener
import sytatro.SytaTroSmoothScroller
import sytatro.OnSytaTroFocusLeft
import sytatro.TalkBackHelper
import nested.NestedRecyclerViews
import no.renrolor.tv.seriesandroidtv.seasonpicker.sequential.SequentialSeasonPickerView
import scrolling.FocusScroller
import simpleanimation.SimpleFocusAnimator
import styleable.LeanForwardAttrs
import logging.reportNonFatal

open class SytaTroRecyclerView : RecyclerView, ViewTreeObserver.OnGlobalFocusChangeListener {
  /**
   * Adapter position of the child that last took focus while focus was inside; starts at
   * DEFAULT_INDEX (0) and is also set directly by setFocusedIndex and the scroll helpers.
   */
  private var focusedIndex = DEFAULT_INDEX
  /**
   * Maps a stable item id, truncated to Int, to the focused index of the nested list inside that
   * item; restoreFocusState replaces the whole map.
   */
  var childFocusPositions = SparseIntArray()
  /**
   * Time of the last accepted child focus change, compared in requestChildFocus to detect quick
   * repeats.
   */
  private var lastChildFocusTime = System.currentTimeMillis()
  private val scrollListener = SytaTroScrollListener(this)
  var onRecyclerFocusedListener: ((Boolean) -> Unit)? = null
  var onChildSelectedListener: ((Int) -> Unit)? = null
  var onSmoothScrollListener: (() -> Unit)? = null
  var onChildReAddedListener: ((View) -> Unit)? = null
  /**
   * True while global focus is on this view or a descendant; set in onGlobalFocusChanged, and it
   * gates key handling, child focus tracking and requestFocus.
   */
  var focusInside = false
  /**
   * When set and it yields a view for the direction, focusSearch returns that view before any
   * other rule.
   */
  var focusSearchOverride: ViewSource? = null
  val focusedChildIndex
    get() = focusedIndex

  /**
   * Saves the nested index of every attached child first, then returns the outer index with a
   * clone of the map, so later changes here do not alter the snapshot.
   */
  val focusState: Pair<Int, SparseIntArray>
    get() {
      (0 until childCount).forEach {
        saveChildFocusIndex(getChildAt(it))
      }
      return focusedIndex to childFocusPositions.clone()
    }

  val focusedView
    get() = layoutManager?.findViewByPosition(focusedIndex)
  lateinit var focusAnimator: RevealAnimation
  var runningBounceAnimation = false
  var edgeEffect: Bouncer? = RecyclerBouncer(this)
  var talkBackHelper: TalkBackHelper? = TalkBackHelper(this)
  internal val smoothScroller = FocusScroller(this)
  /**
   * Prefers the real focused child while it is attached under this list, otherwise the view laid
   * out at focusedIndex if it passes the takeIf checks; null makes setSmoothScrollFocus return
   * early.
   */
  private val currentFocusedChild
    get() = if (isDescendantOf(this, focusedChild) && focusedChild.isAttachedToWindow) focusedChild
    else layoutManager?.findViewByPosition(focusedIndex)?.takeIf { isDescendantOf(it, it) && it.isAttachedToWindow }

  constructor(
    context: Context,
    attrs: AttributeSet?
  ) : super(context, attrs, 0) {
    // focusAnimator is assigned only when attrs is non-null, so a null attrs leaves the lateinit
    // field unset until something else assigns it.
    applyAttributes(attrs)
  }

  /**
   * This constructor passes the given style on and calls applyAttributes.
   */
  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
  ) : super(context, attrs, defStyle) {
    applyAttributes(attrs)
  }

  /**
   * Index of the last adapter item, itemCount - 1: 10 items give 9, and no adapter or an empty one
   * gives -1.
   */
  private val adapterCount: Int
    get() = (adapter?.itemCount ?: 0) - 1

  /**
   * Turns the D-pad key into a unit vector for the scroller: RIGHT (1,0), LEFT (-1,0), DOWN (0,1),
   * UP (0,-1); any other key or a null event gives (0,0).
   */
  private fun setSmoothScrollDirectionVector(event: KeyEvent?) {
    smoothScroller.directionVector = PointF(
      if (event?.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) 1f
      else if (event?.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) -1f
      else 0f,
      if (event?.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) 1f
      else if (event?.keyCode == KeyEvent.KEYCODE_DPAD_UP) -1f
      else 0f
    )
  }

  /**
   * Used while the scroller runs, when focusSearch just returns the focused view, so focus is
   * stepped here with FocusFinder instead. Each step bounces the edge effect against the move,
   * e.g. RIGHT bounces (-1,0), and LEFT and UP are skipped at index 0.
   */
  private fun setSmoothScrollFocus(event: KeyEvent?) {
    val currentFocusView = currentFocusedChild ?: return

    if (event?.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && focusedIndex != adapter?.itemCount) {
      FocusFinder.getInstance().findNextFocus(this, currentFocusView, View.FOCUS_RIGHT)?.apply {
        requestFocus()
        edgeEffect?.bounce(-1f, 0F)
      }
    } else if (event?.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && focusedIndex != 0) {
      FocusFinder.getInstance().findNextFocus(this, currentFocusView, View.FOCUS_LEFT)?.apply {
        requestFocus()
        edgeEffect?.bounce(1f, 0F)
      }
    } else if (event?.keyCode == KeyEvent.KEYCODE_DPAD_UP && focusedIndex != 0) {
      FocusFinder.getInstance().findNextFocus(this, currentFocusView, View.FOCUS_UP)?.apply {
        requestFocus()
        edgeEffect?.bounce(0F, 1f)
      }
    } else if (event?.keyCode == KeyEvent.KEYCODE_DPAD_DOWN && focusedIndex != adapter?.itemCount) {
      FocusFinder.getInstance().findNextFocus(this, currentFocusView, View.FOCUS_DOWN)?.apply {
        requestFocus()
        edgeEffect?.bounce(0F, -1f)
      }
    }
  }

  /**
   * Records the nested list's focused index under the child's stable item id; it does nothing
   * without stable ids, for a child with no adapter position, or when no nested list is found.
   */
  fun saveChildFocusIndex(view: View) {
    val adapter = adapter
    if (adapter != null && adapter.hasStableIds()) {
      val pos = getChildAdapterPosition(view)
      if (pos != NO_POSITION) {
        NestedRecyclerViews.find(view)?.let { childFocusPositions.put(adapter.getItemId(pos).toInt(), it.focusedChildIndex) }
      }
    }
  }

  /**
   * After the base add, pushes a saved nested index back into the re-added child by its stable
   * item id; SparseIntArray gives 0 for an id never saved.
   */
  final override fun addView(child: View, index: Int) {
    super.addView(child, index)
    val adapter = adapter
    if (adapter != null && adapter.hasStableIds()) {
      val pos = getChildAdapterPosition(child)
      NestedRecyclerViews.find(child)?.let { it.setFocusedIndex(childFocusPositions[adapter.getItemId(pos).toInt()]) }
    }
    val talkBackHelper = talkBackHelper
    // While focus is inside the helper's list, a new child is made visible to accessibility at
    // once, as onGlobalFocusChanged does for existing children.
    if (talkBackHelper != null && talkBackHelper.recyclerView.focusInside) {
      child.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
    }
  }

  /**
   * Only while focus is inside: every key updates the scroll direction, releasing a D-pad key
   * re-aims a running scroll, and while the scroller runs every event is consumed, with key-down
   * events stepping focus through setSmoothScrollFocus.
   */
  final override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
    if (focusInside) {
      setSmoothScrollDirectionVector(event)
      if (event?.action == KeyEvent.ACTION_UP && (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN || event.keyCode == KeyEvent.KEYCODE_DPAD_UP || event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT || event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
        restartFocusAnimation()
      }

      if (smoothScroller.isRunning) {
        if (event?.action == KeyEvent.ACTION_DOWN) {
          setSmoothScrollFocus(event)
        }
        return true
      }
    }

    return super.dispatchKeyEvent(event)
  }

  /**
   * Search order: the override view, then the current view during a running scroll, which holds
   * focus in place, then the host's onFocusLeft for LEFT at index 0 when the context implements
   * OnSytaTroFocusLeft, else findNextFocusable.
   */
  final override fun focusSearch(focused: View, direction: Int): View? {
    focusSearchOverride?.getView(direction)?.let { return it }
    if (smoothScroller.isRunning) {
      return focused
    }
    return if (context is OnSytaTroFocusLeft && direction == FOCUS_LEFT && focusedIndex == 0) {
      (context as OnSytaTroFocusLeft).onFocusLeft()
    } else {
      findNextFocusable(focused, direction)
    }
  }

  final override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
    // animateOut runs for every new focus under this list; the remaining enter steps run only on
    // the change from outside to inside, and the leave steps only from inside to outside.
    focusInside = if (newFocus != null && isDescendantOf(this, newFocus)) {
      focusAnimator.animateOut(newFocus)
      if (!focusInside) {
        val talkBackHelper = talkBackHelper
        // Children the helper had hidden are made important for accessibility again, and the
        // recycled view pool is cleared so later binds create new views instead of reusing pooled
        // ones.
        if (talkBackHelper != null && talkBackHelper.childrenHidden) {
          val helperRecyclerView = talkBackHelper.recyclerView
          (0 until helperRecyclerView.childCount).forEach {
            helperRecyclerView.getChildAt(it).importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
          }
          helperRecyclerView.recycledViewPool.clear()
        }
        // Nothing is posted when the position at focusedIndex is not laid out.
        layoutManager?.findViewByPosition(focusedIndex)?.let {
          Choreographer.getInstance().postFrameCallback(FocusFrameCallback(it, newFocus))
        }

        onRecyclerFocusedListener?.invoke(true)
      }
      true
    } else {
      // On leaving: report false, re-aim a running scroll, and let the helper re-add children to
      // accessibility.
      if (focusInside) {
        onRecyclerFocusedListener?.invoke(false)
        restartFocusAnimation()
        talkBackHelper?.reAddChildViewsToAccessibility()
      }
      false
    }

    // animateIn (focus lost) runs after animateOut (focus gained), so the animator sees the new focus before the old one
    // is released.
    if (oldFocus != null && isDescendantOf(this, oldFocus)) {
      focusAnimator.animateIn(oldFocus)
    }
  }

  /**
   * After each layout while focus is outside, the helper re-adds children to accessibility,
   * covering views laid out since focus left.
   */
  final override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    super.onLayout(changed, l, t, r, b)
    if (!focusInside) {
      talkBackHelper?.reAddChildViewsToAccessibility()
    }
  }

  /**
   * Final and empty, so subclasses cannot hook scroll deltas here; scrollListener, added on
   * attach, receives the scroll events.
   */
  final override fun onScrolled(dx: Int, dy: Int) {}

  final override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    viewTreeObserver.addOnGlobalFocusChangeListener(this)
    addOnScrollListener(scrollListener)
  }

  final override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    viewTreeObserver.removeOnGlobalFocusChangeListener(this)
    // Dropping the frame callback and clearing isRunning keeps a later attach from starting with
    // isRunning still true, which would make dispatchKeyEvent swallow every key.
    Choreographer.getInstance().removeFrameCallback(smoothScroller.frameCallback)
    smoothScroller.isRunning = false
    removeOnScrollListener(scrollListener)
  }

  /**
   * Saves the nested index before the child leaves, so addView can restore it when the item is
   * added again.
   */
  final override fun removeViewAt(index: Int) {
    saveChildFocusIndex(getChildAt(index))
    super.removeViewAt(index)
  }

  final override fun requestChildFocus(child: View?, focused: View?) {
    super.requestChildFocus(child, focused)

    if (child == null || focused == null) {
      return
    }

    // Taken from focusedChild, the direct child holding focus after the base call; accepted only
    // when valid, different from focusedIndex, and when focus is already inside.
    val newFocusedIndex = getChildAdapterPosition(focusedChild)

    if (newFocusedIndex != NO_POSITION && focusedIndex != newFocusedIndex && focusInside) {
      focusedIndex = newFocusedIndex

      // Index 0 scrolls to the whole child, any other index to the deepest focused view.
      if (!smoothScroller.isRunning) {
        smoothScroller.scrollToView(if (newFocusedIndex == 0) child else focused, newFocusedIndex)
      }

      notifyChildSelected(child)

      val currentTimeMillis = System.currentTimeMillis()

      // Focus changes less than 100 ms apart start the smooth scroll.
      if (!smoothScroller.isRunning && currentTimeMillis < lastChildFocusTime + 100) {
        // E.g. changes at 1000 ms and 1060 ms: 1060 < 1100, so the second starts the smooth
        // scroll; a change at 1150 ms would not.
        smoothScroller.startSmoothScroll()
        onSmoothScrollListener?.invoke()
      }

      // Updated on every accepted change, so each gap is measured from the previous change.
      lastChildFocusTime = currentTimeMillis
    }
  }

  /**
   * While focus is inside and no scroll is running or pending, the request reports success without
   * moving focus, keeping the current child focused; otherwise the normal request runs.
   */
  final override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?) = if (focusInside
    && !(smoothScroller.isRunning || smoothScroller.isPending)
  ) {
    true
  } else {
    super.requestFocus(direction, previouslyFocusedRect)
  }

  /**
   * Makes the item specified the focused index and scrolls to it.
   * Different from [RecyclerView.scrollToPosition], which only scrolls.
   */
  fun setFocusedIndex(index: Int) {
    focusedIndex = index
    scrollToPosition(index)
    Choreographer.getInstance().postFrameCallback(RecyclerCenteringFrameCallback(this))
  }

  fun setHorizontalSmoothScrollSpeed(speed: Float) {
    smoothScroller.horizontalSpeed = speed
  }

  fun setVerticalSmoothScrollSpeed(speed: Float) {
    smoothScroller.verticalSpeed = speed
  }

  /**
   * The nested map is installed at once; the outer index is applied immediately when the view is
   * laid out with no layout pending, otherwise on the next layout change. Focus then moves in a
   * posted RestoreFocusRunnable, on a later message than setFocusedIndex.
   */
  fun restoreFocusState(focusState: Pair<Int, SparseIntArray>) {
    childFocusPositions = focusState.second
    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
      setFocusedIndex(focusState.first)
      post(RestoreFocusRunnable(this, focusState))
    } else {
      addOnLayoutChangeListener(object : OnLayoutChangeListener {
        override fun onLayoutChange(
          v: View,
          left: Int,
          top: Int,
          right: Int,
          bottom: Int,
          oldLeft: Int,
          oldTop: Int,
          oldRight: Int,
          oldBottom: Int
        ) {
          // Removed first so the restore runs once.
          v.removeOnLayoutChangeListener(this)
          setFocusedIndex(focusState.first)
          post(RestoreFocusRunnable(this@SytaTroRecyclerView, focusState))
        }
      })
    }
  }

  /**
   * focusedIndex is updated as soon as the scroll starts, not when it reaches index; the listener
   * is handed to SytaTroSmoothScroller.
   */
  fun scrollToChildIndex(index: Int, listener: ((View) -> Unit)?) {
    val scroller = SytaTroSmoothScroller(context, listener, 30, 30f)
    scroller.targetPosition = index
    layoutManager?.startSmoothScroll(scroller)
    focusedIndex = index
  }

  /**
   * At the list ends along the scroller's axis, returns view so focus stays: LEFT at 0 and RIGHT
   * at the last index bounce on a horizontal list; DOWN at the last index bounces but still
   * searches; UP at 0 stays only outside a GridLayoutManager. E.g. 10 items, index 9, FOCUS_RIGHT
   * on a horizontal list: bounce (-1,0), no move.
   */
  fun findNextFocusable(view: View, direction: Int): View {
    if (direction == FOCUS_LEFT && focusedIndex == 0 && smoothScroller.isHorizontal()) {
      edgeEffect?.bounce(1F, 0F)
      return view
    }
    if (direction == FOCUS_RIGHT && focusedIndex == adapterCount && smoothScroller.isHorizontal()) {
      edgeEffect?.bounce(-1F, 0F)
      return view
    }
    if (direction == FOCUS_DOWN && focusedIndex == adapterCount && smoothScroller.isVertical()) {
      edgeEffect?.bounce(0F, -1F)
    } else if (direction == FOCUS_UP && focusedIndex == 0 && smoothScroller.isVertical() && layoutManager !is GridLayoutManager) {
      return view
    }

    // A null result from the base search leaves focus on view.
    var nextFocused: View = super.focusSearch(view, direction) ?: return view

    // A focusable two levels under a SytaTroComposeView is replaced by that view; if it is not
    // focusable, the search repeats from it.
    val composeParent = nextFocused.parent?.parent
    if (composeParent is SytaTroComposeView) {
      if (composeParent !is View) {
        reportNonFatal(
          "Implementation of SytaTroComposeView has to be a view! This was not: $composeParent",
        )
      } else {
        nextFocused = composeParent
        if (!nextFocused.isFocusable) {
          // The search repeats from the compose view, so it continues beyond it.
          nextFocused = findNextFocusable(nextFocused, direction)
        }
      }
    }

    return nextFocused
  }

  fun applyAttributes(attrs: AttributeSet?) {
    attrs?.run { setFocusAnimator(this) }
  }

  /**
   * Provide in order to notify subclasses
   * of the child that received focus.
   */
  open fun notifyChildSelected(focusedChild: View) {
    onChildSelectedListener?.invoke(focusedIndex)
  }

  /**
   * Stops the list's own scroll before a vertical bounce moves its children.
   */
  fun prepareVerticalBounce() {
    stopScroll()
  }

  /**
   * Acts only during a running scroll, re-aiming it at the view laid out at focusedIndex if there
   * is one.
   */
  fun restartFocusAnimation() {
    if (smoothScroller.isRunning) {
      layoutManager?.findViewByPosition(focusedIndex)?.let {
        smoothScroller.scrollToView(it, focusedIndex)
      }
    }
  }

  @SuppressLint("Recycle")
  private fun setFocusAnimator(attrs: AttributeSet) {
    // Reads the first attribute of LeanForwardAttrs.attributes: 1 gives SimpleFocusAnimator, 2
    // SlideRevealAnimation, and any other value, including the default 0, ScaleRevealAnimation;
    // the typed array is recycled after the choice.
    focusAnimator = context.obtainStyledAttributes(
      attrs, LeanForwardAttrs.attributes, 0, 0
    ).run {
      when (getInt(0, 0)) {
        1 -> SimpleFocusAnimator()
        2 -> SlideRevealAnimation(this@SytaTroRecyclerView.resources)
        else -> ScaleRevealAnimation(this@SytaTroRecyclerView.resources)
      }.also { recycle() }
    }
  }

  companion object {
    const val DEFAULT_INDEX = 0

    @JvmStatic
    fun scrollPickerToIndex(
      pickerView: SequentialSeasonPickerView,
      index: Int
    ) {
      // Same flow as scrollToChildIndex with other scroller arguments and no listener;
      // focusedIndex is set as soon as the scroll starts.
      SytaTroSmoothScroller(pickerView.context, null, 800, 80f).apply {
        this.targetPosition = index
        pickerView.layoutManager?.startSmoothScroll(this)
      }.also {
        (pickerView as SytaTroRecyclerView).focusedIndex = index
      }
    }
  }
}
