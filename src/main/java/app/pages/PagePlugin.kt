package app.pages

/**
 * Built by LoginDefinitions kind 1; no caller uses a member of it.
 */
class PagePlugin
