/*
 * Two-valued kind, IMAGE or LIVE, with no data of its own.
 */
package com.example.basemodule.others

enum class MyPersonalType {
    IMAGE, LIVE
}
