package com.brirolin.core.trouble.shooting.http

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.brirolin.core.backend.service.interceptor.HttpLoggingInterceptor

/**
 * The troubleshooting list of the cloud requests made lately (method, url, status, time), newest
 * first, as the HTTP logging interceptor recorded them.
 */
class DebuggingHttpListActivity : AppCompatActivity() {

    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "HTTP"
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList<String>())
        setContentView(ListView(this).also { it.adapter = adapter })
    }

    override fun onResume() {
        super.onResume()
        adapter.clear()
        adapter.addAll(HttpLoggingInterceptor.records())
    }
}
