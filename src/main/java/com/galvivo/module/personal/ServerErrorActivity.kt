/*
 * Full-screen notice built only from the server-error layout, launched through the companion start
 * with a plain intent and no extras.
 */
package com.galvivo.module.personal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tjjiangh.android.R

/**
 * Says that the server can't be reached.
 */
class ServerErrorActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_server_error)
    }

    companion object {
        /**
         * Unlike ActivityMember.start, this adds no new-task flag, which Android requires when the
         * context is not an activity.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ServerErrorActivity::class.java))
        }
    }
}
