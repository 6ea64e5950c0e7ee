CREATE TABLE IF NOT EXISTS remind (
    id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT, remindStar INTEGER, createDateTime TEXT,
    cursorDate TEXT, startDateTime TEXT, endDateTime TEXT, reminders TEXT, interval INTEGER,
    recurrenceFrequency INTEGER, daysOfWeek TEXT, weekOfMonth INTEGER, dayOfMonth TEXT, monthOfYear INTEGER,
    recurrenceRangeType INTEGER, endDate TEXT, numberOfOccurrences INTEGER, seriesMasterId TEXT, localEventId TEXT,
    timezone TEXT, lastDay INTEGER, skipStatutoryHolidays INTEGER, skipWeekends INTEGER, remindType INTEGER,
    parentId TEXT, tag TEXT, groupId TEXT, parentGroupId TEXT, userId TEXT, clientId TEXT, serverId TEXT,
    notifyType INTEGER, isLunarCalendar INTEGER, recurrenceOptionType INTEGER, isTimeSelected INTEGER,
    masterId TEXT, remindStatus INTEGER, doneDateTime TEXT, modifyPointingDate TEXT, markTop INTEGER,
    markTopDateTime TEXT, opType INTEGER DEFAULT 1, deleteDateTime TEXT, syncStatus INTEGER, version TEXT,
    orderId INTEGER, deleted INTEGER DEFAULT 0, textColor TEXT, delay TEXT
);
CREATE TABLE IF NOT EXISTS grouping (
    id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, color TEXT, fullTextColor TEXT, clientId TEXT, serverId TEXT,
    createDateTime TEXT, modifyPointingDate TEXT, opType INTEGER DEFAULT 1, orderId INTEGER, userId TEXT,
    version TEXT, syncStatus INTEGER, parentId TEXT, isDefault INTEGER
);
CREATE TABLE IF NOT EXISTS countdown (
    id INTEGER PRIMARY KEY AUTOINCREMENT, clientId TEXT, title TEXT, startDateTime TEXT, isLunarCalendar INTEGER,
    includeBegin INTEGER, recurrenceOptionType INTEGER, interval INTEGER, festivalsName TEXT,
    recurrenceFrequency INTEGER, markTop INTEGER, isDeleted INTEGER DEFAULT 0, background TEXT, userId TEXT,
    createDateTime TEXT
);
CREATE TABLE IF NOT EXISTS course (
    id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, createDateTime TEXT, startDateTime TEXT, endDateTime TEXT,
    weekCount INTEGER, courseDuration INTEGER, restDuration INTEGER, courseTimeList TEXT, reminder INTEGER,
    clientId TEXT, serverId TEXT, userId TEXT, version TEXT, syncStatus INTEGER, isDeleted INTEGER DEFAULT 0,
    modifyDateTime TEXT
);
CREATE TABLE IF NOT EXISTS subject (
    id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, color TEXT, createDateTime TEXT, repeat TEXT, blacklist TEXT,
    teacher TEXT, address TEXT, courseId TEXT, clientId TEXT, serverId TEXT, userId TEXT, version TEXT,
    syncStatus INTEGER, isDeleted INTEGER DEFAULT 0, modifyDateTime TEXT
);
