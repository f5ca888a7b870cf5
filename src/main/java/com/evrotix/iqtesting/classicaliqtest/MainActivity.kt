/*
 * Starts the app's Compose UI. On create it turns on edge-to-edge drawing, then sets content that
 * builds a ViewModelFactory around a SportRepositoryImpl wired to the network API and the Room
 * DAO. It passes that factory to MainScreen inside MaterialTheme.
 */
package com.evrotix.iqtesting.classicaliqtest

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.remember
import com.evrotix.iqtesting.classicaliqtest.data.local.SportDatabase
import com.evrotix.iqtesting.classicaliqtest.data.network.SportApi
import com.evrotix.iqtesting.classicaliqtest.data.repository.SportRepositoryImpl
import com.evrotix.iqtesting.classicaliqtest.ui.ViewModelFactory
import com.evrotix.iqtesting.classicaliqtest.ui.main.MainScreen

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            // Built once: the database, the API client and the one repository every view model shares.
            val factory = remember {
                // getDatabase receives the activity but builds with its applicationContext, so the
                // database singleton does not hold on to this activity.
                ViewModelFactory(SportRepositoryImpl(SportApi.create(), SportDatabase.getDatabase(this).dao()))
            }
            MaterialTheme {
                MainScreen(factory)
            }
        }
    }
}
