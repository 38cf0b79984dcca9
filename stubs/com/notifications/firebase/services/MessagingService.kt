// Stand-in for the app's Firebase Cloud Messaging service (Firebase Messaging is not served here):
// init has nothing to register, so no push message arrives.
package com.notifications.firebase.services

import android.content.Context

class MessagingService {
    companion object {
        fun init(context: Context) {
        }
    }
}
