package finder;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/**
 * Locates the start and stop guard patterns of barcodes in a bit matrix.
 */
public final class PatternFinder {

  // slots of the eight result points that receive the start pattern's corners
  public static final int[] TOP_ORDER = {0, 4, 1, 5};

  // slots of the eight result points that receive the stop pattern's corners
  public static final int[] BOTTOM_ORDER = {6, 2, 7, 3};

  // start guard pattern module widths
  public static final int[] START_PATTERN = {8, 1, 1, 1, 1, 1, 1, 3};

  // stop guard pattern module widths
  public static final int[] STOP_PATTERN = {7, 1, 1, 3, 1, 1, 1, 2, 1};

  /**
   * @param tryHarder        if false, returns after the first match
   * @param matrix           image to search
   * @return arrays of eight corner points, one array per match
   */
  public static List<ResultPoint[]> findPatterns(boolean tryHarder, BitMatrix matrix) {

    // the stored arrays hold ResultPoint instances
    ArrayList resultPoints = new ArrayList<>();
    // Each match fills an eight-slot array. Start corners go to slots 0, 4, 1, 5 and stop corners
    // to 6, 2, 7, 3, both in top left, top right, bottom left, bottom right order. So slot 4 is
    // the start pattern's top right and slot 2 the stop pattern's top right.
    int row = 0;
    while (true) {
      int column = 0;
      boolean found = false;
      while (true) {
        int height = matrix.getHeight();
        if (row >= height) {
          return resultPoints;
        }
        int width = matrix.getWidth();

        ResultPoint[] res = new ResultPoint[8];
        // Scan for the start pattern
        ResultPoint[] points = findEdgePoints(matrix, height, width, row, column, START_PATTERN);
        for (int j = 0; j < TOP_ORDER.length; j++) {
          res[TOP_ORDER[j]] = points[j];
        }

        // The stop search begins at the start pattern's top right corner and on that corner's row,
        // so stop patterns are only sought to its right.
        int ny;
        if (res[4] != null) {
          column = (int) res[4].getX();
          ny = (int) res[4].getY();
        } else {
          ny = row;
        }

        // Now find the stop pattern
        points = findEdgePoints(matrix, height, width, ny, column, STOP_PATTERN);
        for (int j = 0; j < BOTTOM_ORDER.length; j++) {
          res[BOTTOM_ORDER[j]] = points[j];
        }

        // findEdgePoints returns either four corners or none, so slot 0 stands for the whole start
        // set and slot 3 for the whole stop set.
        if (res[0] == null && res[3] == null) {
          if (found) { // if we found something last time
            // jump to last found position
            for (ResultPoint[] rp : (ArrayList<ResultPoint[]>) resultPoints) {
              // Slots 1 and 3 are bottom corners, so row ends at the lowest bottom edge of any
              // stored match.
              if (rp[1] != null) {
                row = (int) Math.max(row, rp[1].getY());
              }
              if (rp[3] != null) {
                row = Math.max(row, (int) rp[3].getY());
              }
            }
            // resume the search in 5 lines
            row += 5;
            // Leaving the inner loop resets column to 0 and clears found for the new band of rows.
            break;
          }
          // A miss with nothing found since the last restart ends the whole search, even if rows
          // remain below.
          return resultPoints;
        }

        resultPoints.add(res);
        if (!tryHarder) {
          return resultPoints;
        }
        if (res[2] != null) { // found two sets so skip
          column = (int) res[2].getX();
          row = (int) res[2].getY();
        } else {  // found one set so step on
          // Slot 2 empty means the stop set is missing, so the start set passed the check above
          // and slot 4 is set.
          column = (int) res[4].getX();
          row = (int) res[4].getY();
        }
        found = true;
      }
    }
  }

  /**
   * @param matrix image to search
   * @param xMin x coordinate to start searching at
   * @param y row to search in
   * @param xMax end of region to search to match pattern
   * @param toRight initial color flag
   * @param pattern pattern of counts of number of black and white pixels that are
   *                 being searched for as a pattern
   * @param counters array of counters, as long as pattern length, to re-use
   * @return start/end horizontal offset of guard pattern, as an array of two ints
   */
  public static int[] findRunBounds(BitMatrix matrix, int xMin, int y, int xMax, boolean toRight, int[] pattern, int[] counters) {
    // Counters must have the same length as pattern, since patternMatchScore walks counters.length
    // entries of both. Returns null when no window along the row matches.
    Arrays.fill(counters, 0, counters.length, 0);
    int patternLength = pattern.length;

    boolean startColor = false;
    int x = xMin;
    int counterPosition = 0;

    // step back over set pixels
    int tries = 0;
    // Example: with set pixels at 7 to 10 and xMin 10, x stops at 7 after three steps. It never
    // goes below 0.
    while (matrix.get(x, y)) {
      if (x <= 0) {
        break; // give up on early x-boundary
      }
      if (tries++ >= 3) {
        break; // give up after 3 pixels
      }
      x--;
    }
    int runBegins = x;
    
    while (x < xMax) {
      // toRight flips which pixel value opens the first run. A run's count grows while the pixel
      // still matches that run's color.
      if ((matrix.get(x, y)^toRight) != startColor) {
        counters[counterPosition]++;
      } else {
        if (counterPosition == patternLength - 1) {
          // Scores use patternMatchScore's 1/256 scale. 107 allows a summed run error of about
          // 0.42 of the window's width, and 204 lets one run differ by about 0.8 module.
          int score = patternMatchScore(counters, pattern, 204);
          if (score < 107) {
            // Here x is the first pixel after the match, so this end is exclusive.
            return new int[] { runBegins, x };
          }
          
          // On a miss the window slides by one pair of runs, keeping color parity. The first two
          // runs drop off and runBegins moves past them; runs of 3 and 2 pixels advance it by 5.
          // The current pixel then opens a new run in the freed slot.
          runBegins += counters[0] + counters[1];
          System.arraycopy(counters, 2, counters, 0, patternLength - 2);
          counters[patternLength - 2] = 0;
          counters[patternLength - 1] = 0;
          counterPosition--;
        } else {
          counterPosition++;
        }
        counters[counterPosition] = 1;
        startColor = !startColor;
      }
      x++;
    }
    
    // A match that runs up to xMax gets no closing transition, so it is checked once more here
    // with an inclusive end of x - 1.
    if (counterPosition == patternLength - 1 && patternMatchScore(counters, pattern, 204) < 107) {
      return new int[] {runBegins, x - 1};
    }
    
    return null;
  }

  /**
   * @param matrix image to search
   * @param height number of rows to search
   * @param width end of region to search in each row
   * @param yMin beginning y coordinate to start search at
   * @param xMin beginning x coordinate to start search at
   * @param pattern pattern of counts of number of black and white pixels that are
   *                 being searched for as a pattern
   * @return top left, top right, bottom left and bottom right corners of the pattern
   */
  public static ResultPoint[] findEdgePoints(BitMatrix matrix, int height, int width, int yMin, int xMin, int[] pattern) {
    // Returns four corners or four nulls, never a partial set.
    ResultPoint[] res = new ResultPoint[4];
    boolean found1 = false;
    int[] counters = new int[pattern.length];
    int startY = yMin;
    
    // step1: find horizontal
    while (startY < height) {
      // Rows are probed every 5 from yMin. On a hit the loop below walks upward one row at a time
      // to the first matching row, possibly above yMin.
      int[] edge = findRunBounds(matrix, xMin, startY, width, false, pattern, counters);
      if (edge != null) {
        while (startY > 0) { // find extreme position
          startY--;
          int[] t = findRunBounds(matrix, xMin, startY, width, false, pattern, counters);
          if (t == null) {
            startY++;
            break;
          }
          edge = t;
        }
        
        res[0] = new ResultPoint(edge[0], startY);
        res[1] = new ResultPoint(edge[1], startY);
        found1 = true;
        break;
      }
      startY += 5;
    }
    
    // Step two starts one row below the top edge.
    int y = startY + 1;
    
    // step2: find sloped
    if (found1) {
      int[] edge = new int[] {(int) res[0].getX(), (int) res[1].getX()};
    
      int missed = 0;
      while (y < height) {
        // Each row is searched from the last accepted left edge. Because findRunBounds may step
        // back up to 3 pixels, the edge can drift left on a slanted pattern.
        int[] t = findRunBounds(matrix, edge[0], y, width, false, pattern, counters);
        
        // A row counts only if both ends lie within 4 pixels of the previous accepted row. 26
        // consecutive misses are tolerated and the 27th stops the walk.
        if (t == null || (Math.abs(edge[0] - t[0]) >= 5 || Math.abs(edge[1] - t[1]) >= 5)) {
          if (missed > 25) {
            break;
          }
          missed++;
        } else {
          edge = t;
          // reset
          missed = 0;
        }
        y++;
      }
      
      // Subtracting the trailing misses lands on the last accepted row, whether the loop reached
      // height or the miss limit.
      y = y - missed - 1;
      res[2] = new ResultPoint(edge[0], y);
      res[3] = new ResultPoint(edge[1], y);
    }
    
    // if the pattern spans fewer than 10 rows, ignore
    if ((y - startY) < 10) {
      for (int i = 0; i < 4; i++) {
        res[i] = null;
      }
    }
    
    return res;
  }

  /**
   * Determines how closely a set of observed counts of runs of black/white
   * values matches a given target pattern. This is reported as the ratio of
   * the total variance from the expected pattern proportions across all
   * pattern elements, to the length of the pattern.
   *
   * @param counters observed counters
   * @param pattern expected pattern
   * @param maxIndividualVariance The most any counter can differ before we give up
   * @return ratio of total variance between counters and pattern compared to total pattern size
   */
  public static int patternMatchScore(int[] counters, int[] pattern, int maxIndividualVariance) {
    // Only counters.length entries are read, so pattern must be at least that long.
    int numCounters = counters.length;
    int total = 0;
    int patternLength = 0;
    for (int i = 0; i < numCounters; i++) {
      total += counters[i];
      patternLength += pattern[i];
    }
    if (total < patternLength) {
      // If we don't even have one pixel per unit of bar width, assume this
      // is too small to reliably match, so fail:
      return Integer.MAX_VALUE;
    }

    // We're going to fake floating-point math in integers. We just need to use more bits.
    // Scale up patternLength so that intermediate values below like scaledCounter will have
    // more "significant digits"
    int unitBarWidth = (total << 8) / patternLength;
    // unitBarWidth is one module in 1/256 pixels. Example: counters {3, 1} against pattern {1, 1}
    // give unitBarWidth 512 and limit 408 for 204. Each variance is 256, so the score is 512 / 4 =
    // 128.
    maxIndividualVariance = (maxIndividualVariance * unitBarWidth) >> 8;

    int totalVariance = 0;
    for (int x = 0; x < numCounters; x++) {
      int counter = counters[x] << 8;
      int scaledPattern = pattern[x] * unitBarWidth;
      int variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
      if (variance > maxIndividualVariance) {
        return Integer.MAX_VALUE;
      }
      totalVariance += variance;
    }
    // The result is 256 times the summed pixel error divided by the total width.
    return totalVariance / total;
  }
}
