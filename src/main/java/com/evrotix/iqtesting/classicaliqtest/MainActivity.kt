package com.evrotix.iqtesting.classicaliqtest

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent so the content lays out edge to edge from the first frame.
        enableEdgeToEdge()
        setContent {  }
    }
}
