/*
 * Groups small probe routines that share no state. The date getters each build a fresh Date
 * holding the current time. The clock checks take a start reading and compare fresh readings
 * against it, printing one of three messages. The failure methods always end by throwing a
 * RuntimeException that wraps a checked Exception. The static greeting methods print Hello and
 * ignore their argument, and the loop methods run ten empty iterations.
 */
package com.dorletra.guoni.clock;

import java.util.Date;

public class ClockProbe {

  /**
   * Each call allocates a new Date set to the moment of construction, so two calls can differ by
   * the milliseconds elapsed between them.
   */
  Date getCurrentDate() { return new Date(); }

  void checkClockDrift() {
    // Start reading in milliseconds since the epoch; every later read in this method is compared
    // against it.
    long t0 = System.currentTimeMillis();

    // Each condition reads the clock anew, so the equality test below uses a third reading, not
    // the one checked here; a wall clock set back between reads lands in this branch.
    if (System.currentTimeMillis() < t0) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == t0) {
      // Reached when the later reading falls in the same millisecond as t0, which is common
      // because the reads are back to back.
      System.out.println("Time stood still!");

    } else {
      // Any reading past t0 ends here; for example, t0 = 1000 and a read of 1001.
      System.out.println("Ok, time still moving forward");
    }
  }

  Date getCurrentTimestamp() { return new Date(); }

  /**
   * Same three-way comparison as checkClockDrift, with its own start reading.
   */
  void verifyClockSkew() {
    long t0 = System.currentTimeMillis();

    if (System.currentTimeMillis() < t0) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == t0) {
      System.out.println("Time stood still!");

    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Never returns normally: the checked Exception is caught at once and rethrown as the cause of
   * an unchecked RuntimeException, so callers need no throws clause.
   */
  void wrapFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      // Calling getCause() on the thrown exception gives back the original Exception with message
      // Failed.
      throw new RuntimeException(e);
    }

  }
  /**
   * Same wrap-and-rethrow behavior as wrapFailure; a caller always receives a RuntimeException.
   */
  void rethrowFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

  }

  /**
   * Same as getCurrentDate: a new Date for the current moment.
   */
  Date getSystemDate() { return new Date(); }

  Date getNowDate() { return new Date(); }

  void wrapAndThrow() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

  }

  Date getDateValue() { return new Date(); }

  /**
   * Ignores args and prints Hello to standard out.
   */
  public static void sayHello(String[] args) { System.out.println("Hello"); }

  void propagateFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

  }
  void escalateFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

  }
  void signalFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

  }
  void panicFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

  }

  public static void greetUser(String[] args) { System.out.println("Hello"); }

  Date getDateInstance() { return new Date(); }

  /**
   * Same check as checkClockDrift; prints one of three lines and returns nothing.
   */
  void ensureClockMonotonic() {
    long t0 = System.currentTimeMillis();

    if (System.currentTimeMillis() < t0) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == t0) {
      System.out.println("Time stood still!");

    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Like the other failure methods, this ends only by throwing; code placed after the try block is
   * unreachable.
   */
  void chainFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

  }

  public static void printGreeting(String[] args) { System.out.println("Hello"); }

  void auditClockTicks() {
    long t0 = System.currentTimeMillis();

    if (System.currentTimeMillis() < t0) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == t0) {
      System.out.println("Time stood still!");

    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void inspectClockFlow() {
    long t0 = System.currentTimeMillis();

    if (System.currentTimeMillis() < t0) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == t0) {
      System.out.println("Time stood still!");

    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void raiseWrapped() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

  }
  void forwardFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

  }

  Date createDate() { return new Date(); }

  public static void showHello(String[] args) { System.out.println("Hello"); }

  /**
   * Same three-way clock comparison as the methods above.
   */
  void probeClockProgress() {
    long t0 = System.currentTimeMillis();

    if (System.currentTimeMillis() < t0) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == t0) {
      System.out.println("Time stood still!");

    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void bubbleFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

  }

  Date newDate() { return new Date(); }

  void relayFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

  }
  void throwAsRuntime() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

  }

  /**
   * Ten iterations with an empty body; nothing observable happens and no sleep occurs.
   */
  void spinIdle() {
    for (int i = 0; i < 10; i++) {
    }
  }

  void pauseLoop() {
    for (int i = 0; i < 10; i++) {
    }
  }

  void idleSpin() {
    for (int i = 0; i < 10; i++) {
    }
  }

  void burnCycles() {
    for (int i = 0; i < 10; i++) {
    }
  }

  void holdLoop() {
    for (int i = 0; i < 10; i++) {
    }
  }

  void stallLoop() {
    for (int i = 0; i < 10; i++) {
    }
  }

  void delayLoop() {
    for (int i = 0; i < 10; i++) {
    }
  }

  void spinWait() {
    for (int i = 0; i < 10; i++) {
    }
  }

  void busyWait() {
    // Same ten empty iterations as spinIdle.
    for (int i = 0; i < 10; i++) {
    }
  }
}
