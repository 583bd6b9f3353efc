package app.document.util
