/*
 * Supplies one lazily created, shared source of random floats that can be reseeded to repeat a
 * sequence.
 */
package cdr.util;

import java.util.Random;

public class RandomUtil {
  private static RandomUtil instance;
  private Random random;

  private RandomUtil() {
    this.random = new Random();
  }

  public void setSeed(long seed) {
    this.random.setSeed(seed);
  }

  public float random(float min, float max) {
    // nextFloat lies in [0, 1), so min 2 and max 5 yield values from 2 up to, but excluding, 5.
    return min + this.random.nextFloat() * (max - min);
  }

  public float random(float max) {
    return this.random.nextFloat() * max;
  }

  public static RandomUtil getInstance() {
    if (instance == null) {
      instance = new RandomUtil();
    }
    return instance;
  }
}
