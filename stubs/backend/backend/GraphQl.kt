package backend

/*
 * The stand-in's GraphQL: a small parser and executor for the documents the app's Apollo clients send.
 * The answer's shape follows the document (fields, aliases, fragments, @include/@skip); the values come
 * from the resolvers in Schema.kt, which compute them from the request and the stand-in's data.
 */

/** An object of the graph: its type name and its fields; a field may be a [Fn] computed from the field's arguments. */
class Obj(val type: String, val fields: Map<String, Any?>) {
    operator fun get(name: String): Any? = fields[name]
}

/** A field whose value depends on the arguments the document gives it. */
class Fn(val f: (Map<String, Any?>) -> Any?)

fun obj(type: String, vararg fields: Pair<String, Any?>): Obj = Obj(type, linkedMapOf(*fields))

/** An error the app reads from the response's "errors" list; [status] overrides the HTTP status its code gives. */
class GraphQlError(message: String, val code: String = "BAD_REQUEST", val status: Int? = null) : RuntimeException(message)

sealed class Sel
class FieldSel(val alias: String?, val name: String, val args: Map<String, Any?>, val dirs: List<Pair<String, Map<String, Any?>>>, val sel: List<Sel>) : Sel() {
    val key get() = alias ?: name
}
class SpreadSel(val name: String, val dirs: List<Pair<String, Map<String, Any?>>>) : Sel()
class InlineSel(val typeCondition: String?, val dirs: List<Pair<String, Map<String, Any?>>>, val sel: List<Sel>) : Sel()

/** A variable reference inside an argument value, bound when the field is executed. */
class VarRef(val name: String)

/** An enum literal, passed to resolvers as its name. */
class EnumVal(val name: String)

class Operation(val kind: String, val name: String?, val varDefaults: Map<String, Any?>, val sel: List<Sel>)
class Fragment(val typeCondition: String, val sel: List<Sel>)
class Document(val operations: List<Operation>, val fragments: Map<String, Fragment>)

class GraphQlParser(private val src: String) {
    private var i = 0

    private fun skipIgnored() {
        while (i < src.length) {
            val c = src[i]
            if (c.isWhitespace() || c == ',' || c == '\uFEFF') i++
            else if (c == '#') { while (i < src.length && src[i] != '\n') i++ }
            else break
        }
    }

    private fun peekChar(): Char? { skipIgnored(); return if (i < src.length) src[i] else null }

    private fun expect(c: Char) {
        if (peekChar() != c) throw GraphQlError("Syntax error: expected '$c' at $i", "GRAPHQL_PARSE_FAILED")
        i++
    }

    private fun name(): String {
        skipIgnored()
        val start = i
        while (i < src.length && (src[i].isLetterOrDigit() || src[i] == '_')) i++
        if (start == i) throw GraphQlError("Syntax error: expected a name at $i", "GRAPHQL_PARSE_FAILED")
        return src.substring(start, i)
    }

    private fun peekName(): String? {
        val save = i
        skipIgnored()
        if (i < src.length && (src[i].isLetter() || src[i] == '_')) { val n = name(); i = save; return n }
        i = save
        return null
    }

    fun parse(): Document {
        val ops = mutableListOf<Operation>()
        val frags = mutableMapOf<String, Fragment>()
        while (peekChar() != null) {
            if (peekChar() == '{') { ops += Operation("query", null, emptyMap(), selectionSet()); continue }
            when (val kw = name()) {
                "query", "mutation", "subscription" -> {
                    var opName: String? = null
                    if (peekName() != null) opName = name()
                    val defaults = mutableMapOf<String, Any?>()
                    if (peekChar() == '(') {
                        i++
                        while (peekChar() != ')') {
                            expect('$'); val v = name(); expect(':'); type()
                            if (peekChar() == '=') { i++; defaults[v] = value() }
                            directives()
                        }
                        i++
                    }
                    directives()
                    ops += Operation(kw, opName, defaults, selectionSet())
                }
                "fragment" -> {
                    val n = name(); val on = name()
                    if (on != "on") throw GraphQlError("Syntax error: expected 'on'", "GRAPHQL_PARSE_FAILED")
                    val tc = name(); directives()
                    frags[n] = Fragment(tc, selectionSet())
                }
                else -> throw GraphQlError("Syntax error: unexpected '$kw'", "GRAPHQL_PARSE_FAILED")
            }
        }
        return Document(ops, frags)
    }

    private fun type() {
        if (peekChar() == '[') { i++; type(); expect(']') } else name()
        if (peekChar() == '!') i++
    }

    private fun directives(): List<Pair<String, Map<String, Any?>>> {
        val out = mutableListOf<Pair<String, Map<String, Any?>>>()
        while (peekChar() == '@') { i++; out += name() to arguments() }
        return out
    }

    private fun arguments(): Map<String, Any?> {
        val out = linkedMapOf<String, Any?>()
        if (peekChar() != '(') return out
        i++
        while (peekChar() != ')') { val n = name(); expect(':'); out[n] = value() }
        i++
        return out
    }

    private fun selectionSet(): List<Sel> {
        if (peekChar() != '{') return emptyList()
        i++
        val out = mutableListOf<Sel>()
        while (peekChar() != '}') {
            if (peekChar() == null) throw GraphQlError("Syntax error: unclosed selection set", "GRAPHQL_PARSE_FAILED")
            if (src.startsWith("...", i)) {
                i += 3
                val n = peekName()
                if (n != null && n != "on") { name(); out += SpreadSel(n, directives()) }
                else {
                    var tc: String? = null
                    if (n == "on") { name(); tc = name() }
                    val d = directives()
                    out += InlineSel(tc, d, selectionSet())
                }
                continue
            }
            var n = name(); var alias: String? = null
            if (peekChar() == ':') { i++; alias = n; n = name() }
            val args = arguments(); val d = directives()
            out += FieldSel(alias, n, args, d, selectionSet())
        }
        i++
        return out
    }

    private fun value(): Any? {
        when (val c = peekChar()) {
            '$' -> { i++; return VarRef(name()) }
            '[' -> { i++; val l = mutableListOf<Any?>(); while (peekChar() != ']') l += value(); i++; return l }
            '{' -> { i++; val m = linkedMapOf<String, Any?>(); while (peekChar() != '}') { val k = name(); expect(':'); m[k] = value() }; i++; return m }
            '"' -> {
                if (src.startsWith("\"\"\"", i)) { val end = src.indexOf("\"\"\"", i + 3); val s = src.substring(i + 3, end); i = end + 3; return s.trimIndent() }
                i++
                val sb = StringBuilder()
                while (src[i] != '"') {
                    if (src[i] == '\\') {
                        i++
                        when (val e = src[i]) {
                            'n' -> sb.append('\n'); 't' -> sb.append('\t'); 'r' -> sb.append('\r'); 'b' -> sb.append('\b'); 'f' -> sb.append('\u000C')
                            'u' -> { sb.append(src.substring(i + 1, i + 5).toInt(16).toChar()); i += 4 }
                            else -> sb.append(e)
                        }
                    } else sb.append(src[i])
                    i++
                }
                i++
                return sb.toString()
            }
            else -> {
                if (c != null && (c == '-' || c.isDigit())) {
                    val start = i
                    i++
                    while (i < src.length && (src[i].isDigit() || src[i] in ".eE+-")) i++
                    val t = src.substring(start, i)
                    return if (t.any { it in ".eE" }) t.toDouble() else t.toLong()
                }
                return when (val n = name()) { "true" -> true; "false" -> false; "null" -> null; else -> EnumVal(n) }
            }
        }
    }
}

/** Runs one operation of a document against the root resolvers and returns the "data" map. */
class Executor(private val doc: Document, private val variables: Map<String, Any?>, private val roots: Map<String, (Map<String, Any?>) -> Any?>) {

    fun run(operationName: String?): Map<String, Any?> {
        val op = (if (operationName != null) doc.operations.firstOrNull { it.name == operationName } else null)
            ?: doc.operations.singleOrNull()
            ?: throw GraphQlError("Unknown operation named \"$operationName\".", "OPERATION_RESOLUTION_FAILURE")
        val vars = LinkedHashMap(op.varDefaults)
        vars.putAll(variables)
        boundVars = vars
        val out = linkedMapOf<String, Any?>()
        for ((key, fields) in collect(op.sel, null)) {
            val f = fields.first()
            val root = roots[f.name] ?: throw GraphQlError("Cannot query field \"${f.name}\" on type \"${if (op.kind == "mutation") "Mutation" else "Query"}\".", "GRAPHQL_VALIDATION_FAILED")
            out[key] = complete(root(bind(f.args) as Map<String, Any?>), fields.flatMap { it.sel }, f.name)
        }
        return out
    }

    private var boundVars: Map<String, Any?> = emptyMap()

    private fun bind(v: Any?): Any? = when (v) {
        is VarRef -> boundVars[v.name]
        is EnumVal -> v.name
        is Map<*, *> -> v.entries.associate { it.key as String to bind(it.value) }
        is List<*> -> v.map { bind(it) }
        else -> v
    }

    private fun included(dirs: List<Pair<String, Map<String, Any?>>>): Boolean {
        for ((n, a) in dirs) {
            val cond = bind(a["if"]) == true
            if (n == "include" && !cond) return false
            if (n == "skip" && cond) return false
        }
        return true
    }

    /**
     * Fields by response key, fragments merged in. The documents were written against the real schema, so a fragment
     * on a field of one concrete type always applies; only an object marked with its possible types is checked.
     */
    private fun collect(sel: List<Sel>, type: String?, out: LinkedHashMap<String, MutableList<FieldSel>> = linkedMapOf()): LinkedHashMap<String, MutableList<FieldSel>> {
        for (s in sel) when (s) {
            is FieldSel -> if (included(s.dirs)) out.getOrPut(s.key) { mutableListOf() } += s
            is SpreadSel -> if (included(s.dirs)) {
                val fr = doc.fragments[s.name] ?: throw GraphQlError("Unknown fragment \"${s.name}\".", "GRAPHQL_VALIDATION_FAILED")
                if (applies(fr.typeCondition, type)) collect(fr.sel, type, out)
            }
            is InlineSel -> if (included(s.dirs) && (s.typeCondition == null || applies(s.typeCondition, type))) collect(s.sel, type, out)
        }
        return out
    }

    private var strictTypes: Set<String>? = null

    private fun applies(condition: String, type: String?): Boolean {
        val strict = strictTypes ?: return true
        return condition == type || condition !in strict
    }

    /** The type name of an object that names none: the first type condition its selection names, else the field's name. */
    private fun typeOf(value: Obj, sel: List<Sel>, fieldName: String): String {
        if (value.type.isNotEmpty()) return value.type
        for (s in sel) when (s) {
            is SpreadSel -> doc.fragments[s.name]?.let { return it.typeCondition }
            is InlineSel -> s.typeCondition?.let { return it }
            else -> {}
        }
        return fieldName.replaceFirstChar { it.uppercase() }
    }

    private fun complete(value: Any?, sel: List<Sel>, fieldName: String): Any? = when (value) {
        null -> null
        is Obj -> {
            val type = typeOf(value, sel, fieldName)
            strictTypes = value["__possibleTypes"] as? Set<String>
            val collected = collect(sel, type)
            strictTypes = null
            val out = linkedMapOf<String, Any?>()
            for ((key, fields) in collected) {
                val f = fields.first()
                if (f.name == "__typename") { out[key] = type; continue }
                var v = value[f.name]
                if (v is Fn) v = v.f(bind(f.args) as Map<String, Any?>)
                out[key] = complete(v, fields.flatMap { it.sel }, f.name)
            }
            out
        }
        is Iterable<*> -> value.map { complete(it, sel, fieldName) }
        is Array<*> -> value.map { complete(it, sel, fieldName) }
        is Map<*, *> -> value // a JSON scalar
        else -> value
    }
}
