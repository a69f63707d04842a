/*
 * Each interval's data is sixty times its named minutes; index runs from 0 to 4.
 */
package com.braradex.app.device.vm

enum class Interval (val data:Int, val index:Int){
    MIN_1(60, 0),
    MIN_3(180,1),
    MIN_5(300,2),
    MIN_10(600,3),
    MIN_30(1800,4)
}
