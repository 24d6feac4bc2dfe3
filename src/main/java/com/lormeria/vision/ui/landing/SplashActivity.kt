package com.lormeria.vision.ui.landing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import au.org.vision.R
import com.lormeria.vision.ui.AppLandingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : Activity() {

    private var splashJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // After one second the landing screen opens, and finish() keeps the splash out of the back
        // stack.
        splashJob = CoroutineScope(Dispatchers.Main).launch {

            delay(1000)
            // Inside its own initializer the local val is not yet in scope, so the incoming intent's
            // action, data and extras are handed on.
            val intent = Intent(baseContext, AppLandingActivity::class.java).apply {
                action = intent.action
                data = intent.data
                intent.extras?.let { putExtras(it) }
            }
            startActivity(intent)

            finish()
        }
    }

    override fun onDestroy() {
        splashJob?.cancel()
        super.onDestroy()
    }
}
