/*
 * Flags a Category as Donations or Experiences by case-insensitive name match.
 */
package app.loyalty

val Category.isDonations
    get() = this.name.equals("Donations", true)

val Category.isExperiences
    get() = this.name.equals("Experiences", true)
