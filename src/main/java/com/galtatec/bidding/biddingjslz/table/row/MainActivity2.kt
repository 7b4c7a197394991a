/*
 * A demo table with a fixed first column, where the header's horizontal scroll is linked to every
 * row's through one shared SyncManager. onCreate inflates five header cells into headerRow and
 * builds 30 rows of generated strings. It gives those rows to a RowAdapter that shares the same
 * manager, then registers the header scroll view and scrolls everything to 0.
 */
package com.galtatec.bidding.biddingjslz.table.row

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.galtatec.bidding.R

class MainActivity2 : AppCompatActivity() {

    private lateinit var recycler: RecyclerView
    private lateinit var headerScroll: SyncHorizontalScrollView
    private lateinit var headerRow: LinearLayout
    /**
     * Shared by the header and RowAdapter, so dragging any registered row or the header moves the
     * others.
     */
    private val syncManager = SyncManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_tabel_canshu)

        recycler = findViewById(R.id.recycler)
        headerScroll = findViewById(R.id.headerScroll)
        headerRow = findViewById(R.id.headerRow)

        // 构造数据：每行 5 列
        val data = mutableListOf<List<String>>()
        // 表头
        for (c in 1..5) {
            // One inflated cell per header column, labelled 列1 to 列5.
            val view = View.inflate(this,R.layout.view_table_blue130,null)
            val mTv = view.findViewById<TextView>(R.id.tv_title_row1)
            mTv.text = "列" + c
            headerRow.addView(view)
        }

        for (r in 0 until 30) { // 30 行
            val row = mutableListOf<String>()
            // Each row holds six strings: a label plus five cells matching the five headers, so
            // row 2 is R2, R2C1 … R2C5.
            row.add("R$r")// 第一列是左侧固定盒子
            for (c in 1..5) row.add("R${r}C$c")
            data.add(row)
        }

        // 设置 RecyclerView
        recycler.layoutManager = LinearLayoutManager(this)
        val adapter = RowAdapter(data, syncManager)
        recycler.adapter = adapter

        // 注册可同步 header 到 syncManager
        syncManager.register(headerScroll)

        // 初始对齐
        syncManager.scrollTo(0)
    }

}
