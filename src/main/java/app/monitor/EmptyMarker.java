package app.monitor;

class EmptyMarker {
}
