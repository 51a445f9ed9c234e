package com.dalrivan.keyrnel.file_reader_lib;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Readers/writer lock used by {@link AutomaticFileReader}: any number of readers may hold it at
 * the same time, a writer holds it alone.
 *
 * None of the methods throws a checked exception: waiting for the lock cannot be interrupted.
 * Each lock call must be paired with the matching unlock call made by the same thread.
 */
public class ReadWriteLock {

    /** Underlying lock, fair so that a waiting writer is not starved by a stream of readers */
    private final ReentrantReadWriteLock mLock = new ReentrantReadWriteLock(true);

    /**
     * Blocks until no writer holds the lock, then takes a shared read hold.
     */
    public void lockRead() {
        // lock() keeps waiting through interrupts, which is why no InterruptedException is thrown.
        mLock.readLock().lock();
    }

    /**
     * Releases a read hold taken with {@link #lockRead()}.
     */
    public void unlockRead() {
        // Throws IllegalMonitorStateException when the calling thread holds no read hold.
        mLock.readLock().unlock();
    }

    /**
     * Blocks until no reader nor writer holds the lock, then takes it exclusively.
     */
    public void lockWrite() {
        // A thread that already holds a read hold waits here forever: a ReentrantReadWriteLock
        // read hold cannot be upgraded to a write hold.
        mLock.writeLock().lock();
    }

    /**
     * Releases the exclusive hold taken with {@link #lockWrite()}.
     */
    public void unlockWrite() {
        mLock.writeLock().unlock();
    }
}
