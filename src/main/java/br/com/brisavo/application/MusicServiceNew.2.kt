package br.com.brisavo.application

/**
 * Shared by the playback notification and its channel, so both stay on one identifier.
 */
private const val PLAYBACK_CHANNEL_ID = "playback_channel"

private const val PLAYBACK_NOTIFICATION_ID = 1
