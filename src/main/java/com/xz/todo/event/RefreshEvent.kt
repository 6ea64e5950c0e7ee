package com.xz.todo.event

/**
 * Posted on the event bus when reminders changed and open screens should reload.
 */
class RefreshEvent {
    companion object {
        @JvmStatic
        fun factory() = RefreshEvent()
    }
}
