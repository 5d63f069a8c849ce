package app.matchdetails.delay;

import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel;

import java.util.Comparator;

// Orders player pairs by their combined scored points, highest first.
public final class ScoredPointsComparator implements Comparator {
   /**
    * A pair whose first has null points totals 0.0 and second's points are ignored; a null on second
    * alone adds nothing. Example: first=null, second=12.5 gives 0.0, while first=12.5, second=null gives 12.5.
    */
   @Override
   public final int compare(Object first, Object second) {
      kotlin.Pair secondPair = (kotlin.Pair) second;
      Double secondPoints = ((MyTeamPlayerModel) secondPair.getFirst()).getScoredPoints();
      double firstTotal = 0.0D;
      double secondTotal;
      if (secondPoints != null) {
         double value = secondPoints;
         Double otherPoints = ((MyTeamPlayerModel) secondPair.getSecond()).getScoredPoints();
         secondTotal = value + (otherPoints != null ? otherPoints.doubleValue() : 0.0D);
      } else {
         secondTotal = 0.0D;
      }

      Double boxedSecondTotal = secondTotal;
      kotlin.Pair firstPair = (kotlin.Pair) first;
      Double firstPoints = ((MyTeamPlayerModel) firstPair.getFirst()).getScoredPoints();
      if (firstPoints != null) {
         double value = firstPoints;
         Double otherPoints = ((MyTeamPlayerModel) firstPair.getSecond()).getScoredPoints();
         if (otherPoints != null) {
            firstTotal = otherPoints;
         }

         firstTotal += value;
      }

      return kotlin.comparisons.ComparisonsKt.compareValues(boxedSecondTotal, firstTotal);
   }
}
