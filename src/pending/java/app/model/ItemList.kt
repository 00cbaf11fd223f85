/*
 * Presized ArrayList of ChannelEpgEntryComposables that can also be passed wherever MyContentApi
 * is expected.
 */
package app.model

class ItemList(capacity: Int) : ArrayList<ChannelEpgEntryComposables>(capacity), MyContentApi
