/*
 * Tracks a lifecycle state for a session that may hang under a parent session, forming a tree in
 * which children follow their parent. While a parent exists, config and root are read from the
 * topmost ancestor. Each state change notifies the registered listeners and then pushes the new
 * state to the children through onParentStateChanged. Reaching STOPPED or EXPIRED clears the
 * listeners and children and detaches the session from its parent. Each instance's ReentrantLock
 * guards its own listener and child lists, and because it is reentrant, propagation can run inside
 * the setter's locked block.
 */
package com.npaw.shared.core.sessions

import com.npaw.shared.core.nqs.Config
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

abstract class Session(config: Config,
                       val rootSession: Session?) {

    private val listeners = mutableListOf<(oldState: State, newState: State) -> Unit>()
    private val childSessions = mutableListOf<Session>()
    private val lock = ReentrantLock()

    /**
     * The getter skips the stored field whenever a parent exists, so the chain resolves to the
     * topmost session's field.
     */
    open var config: Config = config
        get() = rootSession?.config ?: field

    open val state: State
        get() = currentState

    /**
     * Recurses up to the topmost session and returns its getValue, which by default is that
     * session's token, or empty when the token is null.
     */
    open val root: String
        get() = rootSession?.root ?: getValue()

    open fun getValue(): String {
        return this.config.token ?: ""
    }

    sealed class State {
        object INIT : State()
        object READY : State()
        object WILL_STOP : State()
        object STOPPED : State()
        object EXPIRED : State()
    }

    /**
     * Only delegates upward, so on a session without a parent it does nothing.
     */
    open fun init() {
        rootSession?.init()
    }

    fun addStateListener(listener: (oldState: State, newState: State) -> Unit) {
        lock.withLock {
            listeners.add(listener)
        }
    }

    fun removeStateListener(listener: (oldState: State, newState: State) -> Unit) {
        lock.withLock {
            listeners.remove(listener)
        }
    }

    /**
     * The field is written before the lock is taken, and listeners then get the old and new
     * values. Assigning the same state again still notifies; updateState filters that case.
     */
    open var currentState: State = State.INIT
        set(value) {
            val oldValue = currentState
            field = value
            lock.withLock {
                listeners.forEach { listener ->
                    listener(oldValue, value)
                }
                propagateStateToChildren(value)
                // After a terminal state, the session drops its listeners and children and removes
                // itself from its parent's list, so the parent no longer sees it in
                // areAllChildrenDone.
                if (value == State.EXPIRED || value == State.STOPPED) {
                    listeners.clear()
                    childSessions.clear()
                    rootSession?.removeChildSession(this@Session)
                }
            }
        }

    /**
     * Declared after currentState so that a child's state is INIT before registering here runs
     * addChildSession, which calls this child's onParentStateChanged before subclass initializers
     * run.
     */
    init {
        rootSession?.addChildSession(this)
    }

    /**
     * Only READY or WILL_STOP count, and every ancestor up the chain must be active too.
     */
    open fun isActive(): Boolean {
        return (state == State.READY || state == State.WILL_STOP)
                && (rootSession == null || rootSession.isActive())
    }

    open fun isExpired(): Boolean {
        return state == State.EXPIRED || rootSession?.isExpired() == true
    }

    fun updateState(newState: State) {
        if (currentState == newState) return
        currentState = newState
    }

    /**
     * Pushes this session's current state to the new child at once, so a child added to a READY
     * parent moves from INIT to READY.
     */
    fun addChildSession(child: Session) {
        lock.withLock {
            childSessions.add(child)
            propagateStateToChildren(state)
        }
    }

    fun removeChildSession(child: Session) {
        lock.withLock {
            childSessions.remove(child)
        }
    }

    fun getChildSessions(): List<Session> {
        lock.withLock {
            return childSessions.toList()
        }
    }

    /**
     * Returns true for an empty list, or when every listed child is STOPPED or EXPIRED.
     */
    fun areAllChildrenDone(): Boolean {
        lock.withLock {
            return childSessions.isEmpty() || childSessions.all {
                it.state == State.STOPPED || it.state == State.EXPIRED
            }
        }
    }

    private fun propagateStateToChildren(newState: State){
        lock.withLock {
            // Iterates a copy because a child reaching a terminal state calls removeChildSession
            // on this session during the loop, which would otherwise change the list being walked.
            childSessions.toList().forEach { child ->
                child.onParentStateChanged(newState)
            }
        }
    }

    /**
     * Terminal children ignore the parent. READY only promotes an INIT child, while EXPIRED,
     * STOPPED and WILL_STOP are always copied. For example, a parent turning READY moves an INIT
     * child to READY but leaves a WILL_STOP child as it is.
     */
    open fun onParentStateChanged(newState: State) {
        if (currentState == State.EXPIRED || currentState == State.STOPPED) return

        val updateParentState = (newState == State.READY && currentState == State.INIT)
                || newState == State.EXPIRED
                || newState == State.STOPPED
                || newState == State.WILL_STOP

        if (updateParentState) currentState = newState
    }

    open fun onRequestSent(){}
}
