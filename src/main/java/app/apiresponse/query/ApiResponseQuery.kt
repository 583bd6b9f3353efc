/*
 * Builds api_response SQL by putting type_id directly into the text.
 */
package app.apiresponse.query

class ApiResponseQuery {

    //language=SQL
    fun selectByType(typeId: Int) = "select * from api_response where type_id = $typeId"

    fun typeFilter(typeId: Int) = "type_id = $typeId"
}
