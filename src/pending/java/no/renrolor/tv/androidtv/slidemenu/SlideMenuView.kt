/*
 * Provides a focus-driven side menu for TV that slides in from the left while shrinking and
 * shifting a content container, and slides back out when focus leaves it. The init block builds
 * four item views into a vertical container and ties the search button's visibility to the login
 * state. A global focus listener turns focus moving onto an item into a selection callback plus
 * slideIn, and focus going anywhere but the search button into slideOut. Both transitions notify
 * the injected controller, whose menu events force a close. The container animation only happens
 * after setContainerView has supplied the view.
 */
package no.renrolor.tv.androidtv.slidemenu

import accessibility.AccessibilityHelper
import actions.ViewReadyAction
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityManager
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import flows.FlowCollectors
import handlers.MenuItemAccessibility
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import login.LoginRepository
import menu.MenuEntry
import menu.MenuItemClickListener
import menu.SlideInEndAction
import menu.SlideMenuItemView
import menucontrol.SlideMenuController
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import no.renrolor.tv.androidtv.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import scopes.AppScopes
import ui.FocusHelper
import ui.MenuAnnouncement
import viewutil.ViewCallbacks
import viewutil.ViewExtensions

class SlideMenuView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    KoinComponent, ViewTreeObserver.OnGlobalFocusChangeListener {

    /**
     * Starts true so the first slideIn animates; it makes slideIn and slideOut no-ops when
     * repeated.
     */
    private var isHidden = true
    /**
     * Changed only by focus moving onto a different item while the menu is open, or by
     * setMenuIndexWithoutCallbacks.
     */
    var currentMenuIndex = 0
        private set
    /**
     * False until the first opening, so that opening is never announced; later openings may be.
     */
    private var accessibilityAnnounced = false
    private var containerView: ViewGroup? = null
    private val itemContainer = LinearLayout(context)
    private val searchView: AppCompatImageButton by lazy { findViewById(R.id.search_view_button) }
    /**
     * Re-evaluated on every access as the last child of itemContainer.
     */
    private val loggedInUserView: View
        get() = itemContainer.getChildAt(itemContainer.childCount - 1)
    private val interpolator: Interpolator =
        AnimationUtils.loadInterpolator(context, R.interpolator.menu_interpolator)
    private val loginRepository: LoginRepository by inject()
    private val slideMenuController: SlideMenuController by inject()

    var onItemSelectedListener: ((Int) -> Unit)? = null
    var onMenuClosedListener: (() -> Unit)? = null

    init {
        val menuItems = arrayOf(
            MenuEntry(
                R.string.main_tv_guide_title,
                R.string.main_tv_guide_content_description,
                R.drawable.ic_menu_guide
            ),
            MenuEntry(
                R.string.main_guide_title,
                R.string.main_guide_content_description,
                R.drawable.ic_guide_light_theme
            ),
            MenuEntry(
                R.string.main_my_selection_title,
                R.string.main_my_selection_content_description,
                R.drawable.ic_menu_mylist
            ),
            MenuEntry(
                R.string.main_downloads_title,
                R.string.main_downloads_content_description,
                R.drawable.ic_menu_download
            )
        )

        // Inflated children are added before itemContainer, so the item column is drawn above them
        // in the FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.view_nrkm_menu_slide, this, true)
        itemContainer.orientation = LinearLayout.VERTICAL
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER

        // Items are added in array order, so a child index equals its array index, from 0 for the
        // TV guide to 3 for downloads.
        for (item in menuItems) {
            val itemName = resources.getString(item.title)

            SlideMenuItemView(context).apply {
                id = item.viewId
                setItem(itemName, null, item.icon, null)
                contentDescription = itemName
                setOnClickListener(MenuItemClickListener(this@SlideMenuView))
                AccessibilityHelper.install(this, MenuItemAccessibility(2, this@SlideMenuView))
                itemContainer.addView(this)
            }
        }

        addView(itemContainer, layoutParams)

        ViewCallbacks.schedule(this, ViewReadyAction(1, this))

        // Collected in the view's scope, so the search button follows login changes for as long as
        // that scope lives.
        loginRepository.userIsLoggedIn.onEach { isLoggedIn ->
            if (isLoggedIn) {
                searchView.visibility = VISIBLE
            } else {
                searchView.visibility = GONE
            }
        }.launchIn(ViewExtensions.viewScope(this))
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Consumes both down and up events, so focus can never move leftward out of the menu.
        if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            return true
        } else if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // UP on the first item hands focus to the activity's header when the context is
            // AndroidTvMainActivity; otherwise the event is still consumed.
            if (itemContainer.getChildAt(0).isFocused) {
                (context as? AndroidTvMainActivity)?.mainLayout()?.header?.takeFocus()
                return true
            }
        } else if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // DOWN from the search button wraps focus to the first item instead of letting the
            // framework choose.
            if (searchView.isFocused) {
                itemContainer.getChildAt(0)?.requestFocus()
                return true
            }
        }

        return super.dispatchKeyEvent(event)
    }

    /**
     * Moves the menu left by its own width and returns the container to translation 0 and scale 1.
     * Both close callbacks fire at once, before the animation ends; the search button is hidden
     * only when it finishes.
     */
    fun slideOut(duration: Long) {
        if (isHidden) return
        isHidden = true

        ViewExtensions.animator(this)
            .translationX(-width.toFloat())
            .setDuration(duration)
            .setInterpolator(interpolator)
            .withEndAction {
                searchView.visibility = GONE
            }
            .start()

        containerView?.let {
            val endScale = 1.0f
            ViewExtensions.animator(it)
                .translationX(0f)
                .scaleX(endScale)
                .setDuration(duration)
                .scaleY(endScale)
                .setInterpolator(interpolator)
                .start()
        }

        onMenuClosedListener?.invoke()
        slideMenuController.onMenuClosed()
    }

    fun slideIn() {
        if (visibility == VISIBLE) {
            if (isHidden) {
                searchView.visibility = VISIBLE
                isHidden = false
                val parent = parent as View
                val scale = parent.width.toFloat()
                // Example: a 1920-pixel parent with a 320-pixel menu gives (1920 - 320) / 1920 ≈
                // 0.833. With the default centre pivot, the container loses 160 pixels on each
                // side, and shifting it right by half the menu width (160) makes it start exactly
                // at the menu's edge.
                val endScale = (scale - width) / scale
                ViewExtensions.animator(this).translationX(0f).setDuration(500).setInterpolator(interpolator)
                    .withEndAction(SlideInEndAction()).start()

                containerView?.let {
                    val endWidth = width / 2f
                    ViewExtensions.animator(it).translationX(endWidth).setDuration(500).setInterpolator(
                        interpolator
                    ).start()
                    ViewExtensions.animator(it).scaleX(endScale).setDuration(500).setInterpolator(interpolator)
                        .start()
                    ViewExtensions.animator(it).scaleY(endScale).setDuration(500).setInterpolator(interpolator)
                        .start()
                }

                // Announces after 150 ms, and only when touch exploration is on.
                if (accessibilityAnnounced) {
                    val itemCount = itemContainer.childCount
                    val accessibilityManager =
                        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
                    if (accessibilityManager != null) {
                        if (accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled) {
                            ViewExtensions.runDelayed(this, 150L, MenuAnnouncement(this, itemCount))
                        }
                    }
                }
                accessibilityAnnounced = true
                slideMenuController.onMenuOpened()
            }
            // Move focus back to the selected menu entry, or to search (index 99)
            ViewCallbacks.schedule(this) {
                val idx = currentMenuIndex
                if (idx == 99) {
                    FocusHelper.focus(searchView)
                } else {
                    itemContainer.getChildAt(idx)?.let {
                        FocusHelper.focusInDirection(
                            it,
                            130
                        )
                    }
                }
            }
        }
    }

    @Suppress("unused")
    fun focusSearch() {
        searchView.requestFocus()
    }

    @Suppress("unused")
    fun updateLoggedInUser(title: String?, subtitle: String?, iconResId: Int, loginText: String?) {
        val userView = loggedInUserView as SlideMenuItemView
        userView.setItem(title, subtitle, iconResId, loginText)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the removal in onDetachedFromWindow, so a detached view stops reacting to
        // focus.
        viewTreeObserver.addOnGlobalFocusChangeListener(this)

        // Hides the last item whenever the logged-in name is null or blank.
        loginRepository.loggedInUser.onEach { name ->
            loggedInUserView.visibility = if (!name.isNullOrBlank()) VISIBLE else GONE
        }.launchIn(ViewExtensions.viewScope(this))
        // Any event from the controller closes the menu with the same 500 ms duration as a
        // focus-driven close.
        slideMenuController.menuEvents().onEach {
            slideOut(500L)
        }.launchIn(ViewExtensions.viewScope(this))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalFocusChangeListener(this)
    }

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        // Only direct children of itemContainer count as menu items; the search button is not
        // among them.
        if (newFocus?.parent == itemContainer) {
            if (!isHidden) {
                val indexOfChild = itemContainer.indexOfChild(newFocus)
                // Fires the listener once per change of index, and only while the menu is open.
                if (currentMenuIndex != indexOfChild) {
                    onItemSelectedListener?.invoke(indexOfChild)
                    currentMenuIndex = indexOfChild
                }
            }

            // A null oldFocus means focus came from nowhere, so the menu does not open.
            if (oldFocus != null) {
                slideIn()
            }
            return
        }

        // Losing focus entirely, or focusing any view other than the search button, closes the
        // menu.
        if (newFocus == null || newFocus.id != R.id.search_view_button) {
            slideOut(500L)
        }
    }

    /**
     * Focuses the first item before opening, so slideIn's scheduled focus restore then moves focus
     * to currentMenuIndex.
     */
    fun setContainerView(content: ViewGroup) {
        containerView = content
        FocusHelper.focus(itemContainer.getChildAt(0))
        slideIn()
    }

    /**
     * Because the listener is skipped, a later focus on this same index will not report a
     * selection.
     */
    fun setMenuIndexWithoutCallbacks(indexOfFocusedMenuItem: Int) {
        currentMenuIndex = indexOfFocusedMenuItem
    }

    fun setSearchClickListener(onClickCallback: () -> Unit) {
        searchView.setOnClickListener { onClickCallback.invoke() }
    }

    companion object {
        /**
         * Matches the starting value of currentMenuIndex.
         */
        const val INITIAL_INDEX = 0
    }
}
