/*
 * The two schedule tabs, each with its tab number.
 */
package com.ixroro.models.schedule

enum class ScheduleTab(val tabNumber: Int) {
    SCHEDULE(0), MY_SCHEDULE(1);

    companion object {
        /**
         * An unknown number, such as 5, gives SCHEDULE.
         */
        fun fromTabNumber(tabNumber: Int): ScheduleTab = entries.firstOrNull { it.tabNumber == tabNumber } ?: SCHEDULE
    }
}
