package com.xz.todo.widget.course.models

/**
 * A subject as the course table draws it: on each weekday (1 Monday … 7 Sunday) its periods, and the
 * weeks it is left out.
 */
class WidgetSubjectModel(
    val name: String,
    val color: String,
    val periods: Map<Int, List<Int>>,
    val blacklist: Map<Int, List<Int>>
)
