/*
 * Builds a config loyalty summary, flattening the wrapped program id to its plain string.
 */
package webapi

import configs.LoyaltyProgramSummary2

fun WebApiLoyaltyProgramSummary.toLoyaltyProgram(): LoyaltyProgramSummary2 =
    LoyaltyProgramSummary2(id.id, name, isInternal)
