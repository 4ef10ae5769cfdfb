package ru.fenvavo.aisino_a90lib.utils.test;

/**
 * Measures how long a step takes: run starts, stop ends, getTime gives the milliseconds between
 * (up to now while running), clear resets.
 */
public class StopWatch {

    private long startTime;
    private long stopTime;
    private boolean running;

    public synchronized void run() {
        startTime = System.currentTimeMillis();
        running = true;
    }

    public synchronized void stop() {
        if (running) {
            stopTime = System.currentTimeMillis();
            running = false;
        }
    }

    public synchronized long getTime() {
        return (running ? System.currentTimeMillis() : stopTime) - startTime;
    }

    public synchronized void clear() {
        startTime = 0;
        stopTime = 0;
        running = false;
    }
}
