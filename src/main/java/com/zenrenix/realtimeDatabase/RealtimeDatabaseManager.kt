/*
 * Writes a RealtimeBean under an order number in a Realtime Database node named by ApiConfig's
 * result log name. saveRealtimeRecord fills in the time and builds the path. It then writes at
 * once if a user was cached, or signs in anonymously and lets saveBeanIfSignedIn write from the
 * completion callback.
 */
package com.zenrenix.realtimeDatabase

import android.text.TextUtils
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.zenrenix.http.ApiConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object RealtimeDatabaseManager {

    private val database: FirebaseDatabase = FirebaseDatabase.getInstance()
    /**
     * Read once when the object initialises, so it stays null even after a later sign-in; the
     * callback helper reads the live user instead.
     */
    private val currentUser = FirebaseAuth.getInstance().currentUser

    private fun saveBeanIfSignedIn(myRef: DatabaseReference, orderNo: String, bean: RealtimeBean, task: Task<AuthResult>) {
        // A failed sign-in drops the record, and nothing retries it.
        if (task.isSuccessful && FirebaseAuth.getInstance().currentUser != null) {
            myRef.child(orderNo).setValue(bean.toMap())
        }
    }

    fun saveRealtimeRecord(orderNo: String, memberId: String, savedTime: String, url: String) {

        val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN)
        val currentMil =  System.currentTimeMillis()
        val currentDate =  Date(currentMil)

        // An empty savedTime falls back to the current time, in the 24-hour yyyy/MM/dd HH:mm:ss
        // pattern.
        val time = if (TextUtils.isEmpty(savedTime)) simpleDateFormat.format(currentDate) else savedTime

        val bean = RealtimeBean(memberId, time, url, "02")
        val myRef = database.reference.child(ApiConfig.getInstance().resultLogName)


        if( null == currentUser ) {
            // Not signed in yet: authenticate first, then write once the task completes
            FirebaseAuth.getInstance().signInAnonymously().addOnCompleteListener {
                saveBeanIfSignedIn(myRef, orderNo, bean, it)
            }
        } else {

            myRef.child(orderNo).setValue(bean.toMap())
        }
    }
}
