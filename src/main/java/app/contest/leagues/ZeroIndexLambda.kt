/*
 * Maps any number to 0, and the toInt result is discarded.
 */
package app.contest.leagues

object ZeroIndexLambda : (Number) -> Int {
    override fun invoke(input: (Number)): Int = input.toInt().let { 0 }
}
