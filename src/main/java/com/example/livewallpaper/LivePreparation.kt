/*
 * Declares an empty singleton object with no members.
 */
package com.example.livewallpaper

object LivePreparation
