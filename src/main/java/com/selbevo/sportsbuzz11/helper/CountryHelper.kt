// The country, state and city directory behind the profile's location fields: names by id and
// the states where paid contests are restricted, read once from res/raw/countries.json.
package com.selbevo.sportsbuzz11.helper

import android.content.Context
import com.google.gson.Gson
import app.feature.SelectionItem
import com.selbevo.sportsbuzz11.R

class CountryHelper(context: Context, gson: Gson) {

    private val countries: List<Country> =
        context.resources.openRawResource(R.raw.countries).bufferedReader().use {
            gson.fromJson(it, Directory::class.java).countries
        }

    private val states: List<State> = countries.flatMap { it.states }

    private val cities: List<City> = states.flatMap { it.cities }

    /** An unknown id gives "". */
    fun getCountryName(countryId: String): String = countries.firstOrNull { it.id == countryId }?.name ?: ""

    fun getStateName(stateId: String): String = states.firstOrNull { it.id == stateId }?.name ?: ""

    fun getCityName(cityId: String): String = cities.firstOrNull { it.id == cityId }?.name ?: ""

    fun isStateRestricted(stateId: String): Boolean = states.firstOrNull { it.id == stateId }?.restricted ?: false

    /** Every country, as picker rows (id, name). */
    fun getCountryItemModel(): ArrayList<SelectionItem> =
        countries.mapTo(ArrayList()) { SelectionItem(it.id, it.name) }

    /** The states of the country; an unknown country gives none. */
    fun getStateItemModel(countryId: String): ArrayList<SelectionItem> =
        countries.firstOrNull { it.id == countryId }?.states.orEmpty().mapTo(ArrayList()) { SelectionItem(it.id, it.name) }

    /** The cities of the state; an unknown state gives none. */
    fun getCityItemModel(stateId: String): ArrayList<SelectionItem> =
        states.firstOrNull { it.id == stateId }?.cities.orEmpty().mapTo(ArrayList()) { SelectionItem(it.id, it.name) }

    private class Directory(val countries: List<Country> = emptyList())

    private class Country(val id: String = "", val name: String = "", val states: List<State> = emptyList())

    private class State(
        val id: String = "",
        val name: String = "",
        val restricted: Boolean = false,
        val cities: List<City> = emptyList()
    )

    private class City(val id: String = "", val name: String = "")
}
