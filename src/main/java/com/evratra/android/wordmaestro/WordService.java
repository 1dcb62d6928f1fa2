package com.evratra.android.wordmaestro;

/**
 * The service that ServiceDelayTask is built for; it holds nothing of its own.
 */
class WordService {
}
